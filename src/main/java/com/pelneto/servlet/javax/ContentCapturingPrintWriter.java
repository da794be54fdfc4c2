/*
 * Tees character output. Every overridden write, print, println, printf, format and append call is
 * passed both to the writer given at construction and to a private PrintWriter over a
 * StringWriter. The text reaches its destination while a copy builds up for getContent. flush
 * pushes both writers, and getContent flushes the private writer first so that any text still
 * buffered there is included.
 */
package com.pelneto.servlet.javax;

import com.pelneto.auditor.common.util.FormattingLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public class ContentCapturingPrintWriter extends PrintWriter {
    private static final FormattingLogger log = FormattingLogger.getLogger(ContentCapturingPrintWriter.class);

    /**
     * Destination writer supplied by the caller. It is either the real response writer or, for the
     * altering response, a writer over a throwaway StringWriter, so nothing reaches the client.
     */
    private final PrintWriter servletPrintWriter;
    /**
     * Capture copy; it writes only into sw, and sw's text is what getContent returns.
     */
    private final PrintWriter pw;
    private final StringWriter sw;

    public ContentCapturingPrintWriter(PrintWriter printWriter) {
        super(printWriter);
        this.servletPrintWriter = printWriter;
        this.sw = new StringWriter();
        this.pw = new PrintWriter(sw);
    }

    /**
     * The buffer is never cleared, so each call returns everything captured since construction;
     * later calls return longer text that starts with the earlier result.
     */
    public String getContent() {
        pw.flush();
        return sw.toString();
    }

    @Override
    public void flush() {
        pw.flush();
        servletPrintWriter.flush();
    }

    @Override
    public void write(int i) {
        pw.write(i);
        servletPrintWriter.write(i);
    }

    @Override
    public void write(char[] buf, int off, int len) {
        servletPrintWriter.write(buf, off, len);
        pw.write(buf, off, len);
    }

    @Override
    public void write(char[] buf) {
        servletPrintWriter.write(buf);
        pw.write(buf);
    }

    @Override
    public void write(String s, int off, int len) {
        servletPrintWriter.write(s, off, len);
        pw.write(s, off, len);
    }

    @Override
    public void write(String s) {
        servletPrintWriter.write(s);
        pw.write(s);
    }

    @Override
    public void print(char c) {
        servletPrintWriter.print(c);
        pw.write(c);
    }

    @Override
    public void print(char[] s) {
        servletPrintWriter.print(s);
        pw.print(s);
    }

    @Override
    public void print(String s) {
        servletPrintWriter.print(s);
        pw.print(s);
    }

    @Override
    public void print(Object obj) {
        servletPrintWriter.print(obj);
        pw.print(obj);
    }

    @Override
    public void println() {
        servletPrintWriter.println();
        pw.println();
    }

    @Override
    public void println(char x) {
        servletPrintWriter.println(x);
        pw.println(x);
    }

    @Override
    public void println(char[] x) {
        servletPrintWriter.println(x);
        pw.println(x);
    }

    @Override
    public void println(String x) {
        servletPrintWriter.println(x);
        pw.println(x);
    }

    @Override
    public void println(Object x) {
        servletPrintWriter.println(x);
        pw.println(x);
    }

    /**
     * Returns this rather than either inner writer, so chained calls such as
     * printf(...).append(...) keep going to both targets.
     */
    @Override
    public PrintWriter printf(String format, Object... args) {
        servletPrintWriter.printf(format, args);
        pw.printf(format, args);
        return this;
    }

    @Override
    public PrintWriter printf(Locale l, String format, Object... args) {
        servletPrintWriter.printf(l, format, args);
        pw.printf(l, format, args);
        return this;
    }

    @Override
    public PrintWriter format(String format, Object... args) {
        servletPrintWriter.format(format, args);
        pw.format(format, args);
        return this;
    }

    @Override
    public PrintWriter format(Locale l, String format, Object... args) {
        servletPrintWriter.format(l, format, args);
        pw.format(l, format, args);
        return this;
    }

    @Override
    public PrintWriter append(CharSequence csq) {
        servletPrintWriter.append(csq);
        pw.append(csq);
        return this;
    }

    @Override
    public PrintWriter append(CharSequence csq, int start, int end) {
        servletPrintWriter.append(csq, start, end);
        pw.append(csq, start, end);
        return this;
    }

    @Override
    public PrintWriter append(char c) {
        servletPrintWriter.append(c);
        pw.append(c);
        return this;
    }
}
