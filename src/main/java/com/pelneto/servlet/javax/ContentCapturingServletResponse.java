/*
 * Response wrapper that hands out a capturing stream or writer built by a subclass. It creates the
 * object on the first request and returns the same instance afterwards. Whichever of
 * getOutputStream or getWriter is called first fixes usedOutput; a later call to the other one
 * bypasses capture and goes straight to the wrapped response. getContent reads back from the
 * output that was chosen.
 */
package com.pelneto.servlet.javax;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public abstract class ContentCapturingServletResponse extends HttpServletResponseWrapper {
    public ContentCapturingServletResponse(final HttpServletResponse response) {
        super(response);
    }

    public abstract ContentCapturingOutputStream createStream() throws IOException;

    public abstract ContentCapturingPrintWriter createWriter() throws IOException;

    public enum Output { STREAM, WRITER }

    /**
     * Null until the first getOutputStream or getWriter call; after that it never changes.
     */
    private Output usedOutput = null;
    private ContentCapturingOutputStream sos = null;
    private ContentCapturingPrintWriter pw = null;

    public ServletOutputStream getOutputStream() throws IOException {
        if (usedOutput == null || usedOutput == Output.STREAM) {
            if (sos == null) {
                sos = createStream();
                usedOutput = Output.STREAM;
            }
            return sos;
        }
        return super.getOutputStream();
    }

    public PrintWriter getWriter() throws IOException {
        if (usedOutput == null || usedOutput == Output.WRITER) {
            if (pw == null) {
                pw = createWriter();
                usedOutput = Output.WRITER;
            }
            return pw;
        }
        return super.getWriter();
    }

    public String getContent() {
        if (usedOutput != null) {
            switch (usedOutput) {
                case STREAM: return sos.getContent();
                case WRITER: return pw.getContent();
            }
        }
        // Null when the servlet obtained neither a stream nor a writer through this wrapper.
        return null;
    }

}
