/*
 * Reads the whole body of the wrapped request into memory once and serves it again through a new
 * stream on every getInputStream or getReader call; getBody turns the same bytes into text.
 */
package com.pelneto.servlet.javax;

import com.google.common.io.ByteStreams;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Reads the request body once, so the filter can audit it, and replays it to whoever reads the
 * request after.
 */
public class RestReadingServletRequest extends HttpServletRequestWrapper {
    private final byte[] body;

    public RestReadingServletRequest(HttpServletRequest request) throws IOException {
        super(request);
        // Uses up the wrapped request's stream, so this wrapper must be built before anything else
        // reads the body.
        this.body = ByteStreams.toByteArray(request.getInputStream());
    }

    public String getBody() {
        return new String(body, getCharset());
    }

    @Override
    public ServletInputStream getInputStream() {
        final ByteArrayInputStream input = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            @Override
            public int read() {
                return input.read();
            }
        };
    }

    @Override
    public BufferedReader getReader() {
        return new BufferedReader(new InputStreamReader(getInputStream(), getCharset()));
    }

    private Charset getCharset() {
        // Falls back to UTF-8 when the request names no encoding; an unknown name makes
        // Charset.forName throw.
        return getCharacterEncoding() == null ? StandardCharsets.UTF_8 : Charset.forName(getCharacterEncoding());
    }
}
