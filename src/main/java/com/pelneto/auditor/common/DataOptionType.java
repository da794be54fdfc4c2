package com.pelneto.auditor.common;

/**
 * Type of data option: author, one of the objects etc.
 */
public enum DataOptionType {
    /**
     * Each constant names one event field that options can be looked up for.
     */
    AUTHOR, IP, CATEGORY, SUMMARY, OBJECT
}
