/*
 * Response wrapper that lets the servlet use either a stream or a writer and captures whichever it
 * requests first. The captured text is returned through getContent. Subclasses decide through
 * createStream and createWriter whether the output also reaches the client.
 */
package com.pelneto.servlet.jakarta;

import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpServletResponseWrapper;

import java.io.IOException;
import java.io.PrintWriter;

public abstract class ContentCapturingServletResponse extends HttpServletResponseWrapper {
    public ContentCapturingServletResponse(final HttpServletResponse response) {
        super(response);
    }

    public abstract ContentCapturingOutputStream createStream() throws IOException;
    public abstract ContentCapturingPrintWriter createWriter() throws IOException;

    public enum Output { STREAM, WRITER }
    /**
     * Set by the first successful getOutputStream or getWriter call and never changed afterwards.
     * The other kind of output then goes straight to the wrapped response and is not captured.
     */
    private Output usedOutput = null;
    private ContentCapturingOutputStream sos = null;
    private ContentCapturingPrintWriter pw = null;

    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        if(usedOutput != null && usedOutput != Output.STREAM) {
            return super.getOutputStream();
        }

        if(sos == null) {
            sos = createStream();
            usedOutput = Output.STREAM;
        }

        return sos;
    }

    @Override
    public PrintWriter getWriter() throws IOException {
        if(usedOutput != null && usedOutput != Output.WRITER) {
            return super.getWriter();
        }

        // Created once and reused on later calls. If creation throws, usedOutput stays null and
        // the next call tries again.
        if(pw == null) {
            pw = createWriter();
            usedOutput = Output.WRITER;
        }

        return pw;
    }

    /**
     * Returns null when neither output was requested.
     */
    public String getContent() {
        if(usedOutput != null) {
            switch (usedOutput) {
                case STREAM:
                    return sos.getContent();
                case WRITER:
                    return pw.getContent();
            }
        }
        return null;
    }
}
