/*
 * Helpers that turn mixed values into string lists for transformers. values() turns each argument
 * into exactly one entry, and nullValues builds a list of nulls of a given size.
 */
package com.pelneto.auditor.common.util;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ConvertionUtils
{
    public static List<String> values(Object... objs)
    {
        List<String> vals = Lists.newArrayList();
        for (Object obj : objs)
        {
            // A null argument stays null rather than becoming "null", keeping one entry per
            // argument.
            if (obj == null)
            {
                vals.add(null);
            }
            else if (obj instanceof Collection<?>)
            {
                // The collection is copied before nulls are removed, so the caller's collection is
                // not changed. For example, [a, null, b] becomes "a, b", and [null] or an empty
                // collection becomes "None".
                Collection<?> list = new ArrayList<>((Collection<?>) obj);
                list.removeIf(Objects::isNull);
                vals.add(list.isEmpty() ? "None" : Joiner.on(", ").join(list));
            }
            else
            {
                vals.add(String.valueOf(obj));
            }
        }
        return vals;
    }

    public static List<String> nullValues(int size)
    {
        // The list from Collections.nCopies cannot be modified.
        return Collections.nCopies(size, null);
    }

    private ConvertionUtils()
    {
    }
}
