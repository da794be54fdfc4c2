/*
 * Wraps exceptions thrown by the filter chain so the auditing filters can rethrow them.
 */
package com.pelneto.servlet.jakarta;

public class ChainDoFilterException extends Exception {

    public ChainDoFilterException(final Exception cause) {
        super(cause);
    }
}
