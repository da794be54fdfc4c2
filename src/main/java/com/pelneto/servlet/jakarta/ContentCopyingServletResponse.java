/*
 * Builds its capture stream and writer on top of the wrapped response's own stream and writer, so
 * the output is duplicated.
 */
package com.pelneto.servlet.jakarta;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

/*
 * Captures the response content while still passing it through to the client.
 */
public class ContentCopyingServletResponse extends ContentCapturingServletResponse {
    public ContentCopyingServletResponse(final HttpServletResponse response) {
        super(response);
    }

    @Override
    public ContentCapturingOutputStream createStream() throws IOException {
        // The encoding is read once here, so a later change of the response encoding does not
        // change how getContent decodes the bytes.
        return new ContentCapturingOutputStream(getResponse().getOutputStream(),
                                                getResponse().getCharacterEncoding());
    }

    @Override
    public ContentCapturingPrintWriter createWriter() throws IOException {
        return new ContentCapturingPrintWriter(getResponse().getWriter());
    }
}
