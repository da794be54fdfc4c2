package com.pelneto.auditor.common;

/**
 * Implementations decide where in the given text the link goes.
 */
public interface PromoLinkHandler {
    /**
     * Returns the given text with a promo link inserted.
     */
    String insertLink(String text);
}
