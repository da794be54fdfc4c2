/*
 * Keeps everything the servlet writes in capture buffers instead of sending it to the client. The
 * caller reads that text with getContent and sends replacement text with writeContent.
 */
package com.pelneto.servlet.jakarta;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class ContentAlteringServletResponse extends ContentCapturingServletResponse {
    public ContentAlteringServletResponse(final HttpServletResponse response) {
        super(response);
    }

    @Override
    public ContentCapturingOutputStream createStream() throws IOException {
        return new ContentCapturingOutputStream(getResponse().getCharacterEncoding());
    }

    @Override
    public ContentCapturingPrintWriter createWriter() throws IOException {
        return new ContentCapturingPrintWriter(new PrintWriter(new StringWriter()));
    }

    /**
     * Writes to the wrapped response's own writer, so this text is not captured.
     */
    public void writeContent(final String content) throws IOException {
        getResponse().getWriter().write(content);
    }
}
