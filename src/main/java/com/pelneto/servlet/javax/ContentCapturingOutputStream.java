/*
 * Captures the bytes written to a servlet output stream in an in-memory buffer, and can also
 * forward each byte to a second stream. Each write(int) goes first to the buffer and then, when a
 * target was given, to that target; flush follows the same order. getContent decodes the buffered
 * bytes with the character encoding supplied at construction.
 */
package com.pelneto.servlet.javax;

import com.pelneto.auditor.common.util.FormattingLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;

public class ContentCapturingOutputStream extends ServletOutputStream {
    private static final FormattingLogger log = FormattingLogger.getLogger(ContentCapturingOutputStream.class);

    private final OutputStream servletOutputStream;
    private final String characterEncoding;
    private ByteArrayOutputStream baos = new ByteArrayOutputStream();

    /**
     * Capture-only form: with no target, the bytes are kept but none of them reach the client.
     */
    public ContentCapturingOutputStream(String characterEncoding) {
        this(null, characterEncoding);
    }

    public ContentCapturingOutputStream(OutputStream servletOutputStream, String characterEncoding) {
        this.servletOutputStream = servletOutputStream;
        this.characterEncoding = characterEncoding;
    }

    public String getContent() {
        try {
            baos.flush();
            return baos.toString(characterEncoding);
        } catch (UnsupportedEncodingException e) {
            log.error(e, "Wrong character encoding!");
        } catch (IOException e) {
            log.error(e, "Error flushing capturing stream");
        }
        // Null means the buffer could not be flushed or decoded; the error is logged, not thrown.
        return null;
    }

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
}
