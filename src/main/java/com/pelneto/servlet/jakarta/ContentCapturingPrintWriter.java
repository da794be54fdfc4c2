/*
 * PrintWriter that duplicates every character it receives: one copy goes to the given target
 * writer, the other into a private StringWriter that getContent reads back. Each override calls
 * both targets explicitly instead of going through the superclass. printf, format and append
 * return this, so chained calls keep being duplicated. Methods left to the superclass, such as
 * print(int) or println(boolean), end up in the overridden write and println methods and so are
 * duplicated too.
 */
package com.pelneto.servlet.jakarta;

import com.pelneto.auditor.common.util.FormattingLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public class ContentCapturingPrintWriter extends PrintWriter {
    private static final FormattingLogger log = FormattingLogger.getLogger(ContentCapturingPrintWriter.class);

    /**
     * Also handed to super, so the inherited close closes only this target and leaves the capture
     * pair open.
     */
    private final PrintWriter servletPrintWriter;
    /**
     * pw formats into sw, and getContent returns sw's text.
     */
    private final PrintWriter pw;
    private final StringWriter sw;

    public ContentCapturingPrintWriter(final PrintWriter printWriter) {
        super(printWriter);
        this.servletPrintWriter = printWriter;
        sw = new StringWriter();
        pw = new PrintWriter(sw);
    }

    /**
     * Flushes pw before reading sw so nothing still held by pw is missed.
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
    public void write(final int i) {
        pw.write(i);
        servletPrintWriter.write(i);
    }

    @Override
    public void write(final char[] buf, final int off, final int len) {
        servletPrintWriter.write(buf, off, len);
        pw.write(buf, off, len);
    }

    @Override
    public void write(final char[] buf) {
        servletPrintWriter.write(buf);
        pw.write(buf);
    }

    @Override
    public void write(final String s, final int off, final int len) {
        servletPrintWriter.write(s, off, len);
        pw.write(s, off, len);
    }

    @Override
    public void write(final String s) {
        servletPrintWriter.write(s);
        pw.write(s);
    }

    /**
     * A single-character write yields the same text that print would.
     */
    @Override
    public void print(final char c) {
        servletPrintWriter.print(c);
        pw.write(c);
    }

    @Override
    public void print(final char[] s) {
        servletPrintWriter.print(s);
        pw.print(s);
    }

    @Override
    public void print(final String s) {
        servletPrintWriter.print(s);
        pw.print(s);
    }

    /**
     * The object's toString runs once for each target, so the two copies match only if it returns
     * the same text every time.
     */
    @Override
    public void print(final Object obj) {
        servletPrintWriter.print(obj);
        pw.print(obj);
    }

    /**
     * Each target writes its own line separator, taken from the system line separator.
     */
    @Override
    public void println() {
        servletPrintWriter.println();
        pw.println();
    }

    @Override
    public void println(final char x) {
        servletPrintWriter.println(x);
        pw.println(x);
    }

    @Override
    public void println(final char[] x) {
        servletPrintWriter.println(x);
        pw.println(x);
    }

    @Override
    public void println(final String x) {
        servletPrintWriter.println(x);
        pw.println(x);
    }

    @Override
    public void println(final Object x) {
        servletPrintWriter.println(x);
        pw.println(x);
    }

    /**
     * Formats once per target, so an argument whose toString has side effects runs it twice.
     */
    @Override
    public PrintWriter printf(final String format, final Object... args) {
        servletPrintWriter.printf(format, args);
        pw.printf(format, args);
        return this;
    }

    @Override
    public PrintWriter printf(final Locale l, final String format, final Object... args) {
        servletPrintWriter.printf(l, format, args);
        pw.printf(l, format, args);
        return this;
    }

    @Override
    public PrintWriter format(final String format, final Object... args) {
        servletPrintWriter.format(format, args);
        pw.format(format, args);
        return this;
    }

    @Override
    public PrintWriter format(final Locale l, final String format, final Object... args) {
        servletPrintWriter.format(l, format, args);
        pw.format(l, format, args);
        return this;
    }

    /**
     * A null CharSequence is written as the text null to both targets, as PrintWriter does.
     */
    @Override
    public PrintWriter append(final CharSequence csq) {
        servletPrintWriter.append(csq);
        pw.append(csq);
        return this;
    }

    @Override
    public PrintWriter append(final CharSequence csq, final int start, final int end) {
        servletPrintWriter.append(csq, start, end);
        pw.append(csq, start, end);
        return this;
    }

    @Override
    public PrintWriter append(final char c) {
        servletPrintWriter.append(c);
        pw.append(c);
        return this;
    }
}
