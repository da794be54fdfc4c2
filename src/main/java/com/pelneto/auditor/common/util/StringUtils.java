/*
 * Checks whether a string is null, empty, or made only of the characters that trim() removes.
 */
package com.pelneto.auditor.common.util;

import javax.annotation.Nullable;

public class StringUtils
{
    public static boolean isNullOrBlank(@Nullable String string)
    {
        return string == null || string.trim().isEmpty();
    }

    private StringUtils()
    {
    }
}
