/*
 * Checked exception that carries whatever the filter chain threw as its cause.
 */
package com.pelneto.servlet.javax;

public class ChainDoFilterException extends Exception {
    public ChainDoFilterException(Exception cause) {
        super(cause);
    }
}
