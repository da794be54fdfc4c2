/*
 * Servlet output stream that records every byte in an in-memory buffer and, when given a target
 * stream, also forwards each byte to that target. getContent decodes the recorded bytes with the
 * encoding fixed at construction.
 */
package com.pelneto.servlet.jakarta;

import com.pelneto.auditor.common.util.FormattingLogger;

import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.WriteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class ContentCapturingOutputStream extends ServletOutputStream {
    private static final FormattingLogger log = FormattingLogger.getLogger(ContentCapturingOutputStream.class);

    private final OutputStream servletOutputStream;
    private final String characterEncoding;
    /**
     * Never reset, so getContent returns everything written since creation.
     */
    private ByteArrayOutputStream baos = new ByteArrayOutputStream();

    public ContentCapturingOutputStream(final String characterEncoding) {
        this(null, characterEncoding);
    }

    public ContentCapturingOutputStream(final OutputStream servletOutputStream,
                                        final String characterEncoding) {
        this.servletOutputStream = servletOutputStream;
        this.characterEncoding = characterEncoding;
    }

    /**
     * Returns null instead of throwing when the encoding name is unknown or the flush fails; the
     * error is only logged.
     */
    public String getContent() {
        try {
            baos.flush();
            return baos.toString(characterEncoding);
        } catch (UnsupportedEncodingException e) {
            log.error(e, "Wrong character encoding!");
        } catch (IOException e) {
            log.error(e, "Error flushing capturing stream");
        }
        return null;
    }

    /**
     * The array writes inherited from OutputStream fall back to this method byte by byte, so every
     * write path is recorded and forwarded.
     */
    @Override
    public void write(int b) throws IOException {
        baos.write(b);
        if (servletOutputStream != null) {
            servletOutputStream.write(b);
        }
    }

    @Override
    public void flush() throws IOException {
        baos.flush();
        if (servletOutputStream != null) {
            servletOutputStream.flush();
        }
    }

    /**
     * Reports ready unconditionally, and write listeners are ignored.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setWriteListener(WriteListener writeListener) {
        // NOOP
    }
}
