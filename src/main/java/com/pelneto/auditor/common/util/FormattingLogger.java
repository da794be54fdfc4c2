package com.pelneto.auditor.common.util;

import org.apache.log4j.Logger;

/**
 * Logger taking printf-style messages; the message is formatted only when its level is enabled.
 */
public class FormattingLogger {
    private final Logger logger;

    private FormattingLogger(Logger logger) {
        this.logger = logger;
    }

    public static FormattingLogger getLogger(Class<?> clazz) {
        return new FormattingLogger(Logger.getLogger(clazz));
    }

    public static FormattingLogger getLogger(String name) {
        return new FormattingLogger(Logger.getLogger(name));
    }

    public void debug(String format, Object... args) {
        if (logger.isDebugEnabled()) {
            logger.debug(format(format, args));
        }
    }

    public void info(String format, Object... args) {
        if (logger.isInfoEnabled()) {
            logger.info(format(format, args));
        }
    }

    public void warn(String format, Object... args) {
        logger.warn(format(format, args));
    }

    /**
     * A Throwable given as the last argument is logged with its stack trace as well.
     */
    public void error(String format, Object... args) {
        Object last = args.length == 0 ? null : args[args.length - 1];
        logger.error(format(format, args), last instanceof Throwable ? (Throwable) last : null);
    }

    public void error(Throwable throwable) {
        logger.error(throwable.getMessage(), throwable);
    }

    public void error(Throwable throwable, String format, Object... args) {
        logger.error(format(format, args), throwable);
    }

    /**
     * A message without arguments is taken as it is, so a '%' in it is not read as a format.
     */
    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
