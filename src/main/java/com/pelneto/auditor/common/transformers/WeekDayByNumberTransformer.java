/*
 * Maps a day number from "1" to "7" onto an English weekday name, starting with Monday, and wraps
 * the name as a one-element list.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public class WeekDayByNumberTransformer extends SingleArgumentTransformer
{
    private static final Map<String, String> DAYS =
            ImmutableMap.<String, String>builder()
                    .put("1", "Monday")
                    .put("2", "Tuesday")
                    .put("3", "Wednesday")
                    .put("4", "Thursday")
                    .put("5", "Friday")
                    .put("6", "Saturday")
                    .put("7", "Sunday").build();

    @Override
    public List<String> transform(String arg)
    {
        // Any other argument, such as "0", "8" or " 1", gives the literal "Default" instead of
        // failing.
        return ConvertionUtils.values(DAYS.getOrDefault(arg, "Default"));
    }
}
