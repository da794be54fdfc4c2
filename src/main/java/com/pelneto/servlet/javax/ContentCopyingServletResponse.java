/*
 * Subclass whose stream and writer forward everything to the wrapped response while keeping a
 * copy, so the client gets the normal body and getContent can still read it.
 */
package com.pelneto.servlet.javax;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class ContentCopyingServletResponse extends ContentCapturingServletResponse {
    public ContentCopyingServletResponse(final HttpServletResponse response) {
        super(response);
    }

    @Override
    public ContentCapturingOutputStream createStream() throws IOException {
        return new ContentCapturingOutputStream(getResponse().getOutputStream(), getResponse().getCharacterEncoding());
    }

    @Override
    public ContentCapturingPrintWriter createWriter() throws IOException {
        return new ContentCapturingPrintWriter(getResponse().getWriter());
    }
}
