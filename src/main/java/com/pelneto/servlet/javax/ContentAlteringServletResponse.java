package com.pelneto.servlet.javax;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletResponse;

/**
 * Captures output without forwarding it, so nothing reaches the client until writeContent is
 * called.
 */
public class ContentAlteringServletResponse extends ContentCapturingServletResponse {
    public ContentAlteringServletResponse(final HttpServletResponse response) {
        super(response);
    }

    @Override
    public ContentCapturingOutputStream createStream() throws IOException {
        // The stream is built with no downstream, so its bytes are only buffered.
        return new ContentCapturingOutputStream(getResponse().getCharacterEncoding());
    }

    @Override
    public ContentCapturingPrintWriter createWriter() throws IOException {
        // The wrapped StringWriter is never read; this writer keeps only its own capture.
        return new ContentCapturingPrintWriter(new PrintWriter(new StringWriter()));
    }

    /**
     * This method writes an alternate content onto the underlying response.
     *
     * @param content this is a string which will be pushed down to the client.
     * @throws IOException in case of IO access errors
     */
    public void writeContent(String content) throws IOException {
        getResponse().getWriter().write(content);
    }
}
