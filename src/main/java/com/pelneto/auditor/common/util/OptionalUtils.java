/*
 * Unwraps an Optional to its value, or to null when it is empty, in which case an error naming the
 * field is logged.
 */
package com.pelneto.auditor.common.util;

import java.util.Optional;

public class OptionalUtils
{
    private static final FormattingLogger log = FormattingLogger.getLogger(OptionalUtils.class);
    private static final String ERROR_NULL_FIELD_VALUE_PATTERN = "%s is null";

    private OptionalUtils()
    {
    }

    /**
     * The Optional itself must not be null; only an empty one takes the logging path.
     */
    public static <T> T parseOptionalValue(String fieldName, Optional<T> optionalValue)
    {
        T result = null;
        if (optionalValue.isPresent())
        {
            result = optionalValue.get();
        }
        else
        {
            log.error(ERROR_NULL_FIELD_VALUE_PATTERN, fieldName);
        }
        return result;
    }
}
