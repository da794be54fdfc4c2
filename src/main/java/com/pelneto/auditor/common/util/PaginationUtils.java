package com.pelneto.auditor.common.util;

public class PaginationUtils
{
    /**
     * Maximum page size limit
     */
    public static final int PAGE_SIZE_LIMIT = 999;
}
