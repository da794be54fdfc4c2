/*
 * Replaces a string with a ten-character mask made of Unicode geometric-shape characters. The MD5
 * digest of the value seeds a Random, so equal inputs give equal masks; null gives null.
 */
package com.pelneto.auditor.common.util;

import com.google.common.collect.ImmutableList;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public class StringMaskingUtils
{
    private static final List<Character> characters;

    static
    {
        ImmutableList.Builder<Character> builder = ImmutableList.builder();

        // The upper bound is exclusive, so U+25A0 through U+25FE are used, 95 characters in all.
        for (char c = '\u25A0'; c < '\u25FF'; c++)
        {
            builder.add(c);
        }

        characters = builder.build();
    }

    private static final int length = 10;

    @Nullable
    public static String mask(String value)
    {
        if (null == value)
        {
            return null;
        }
        else
        {
            int hash;
            try
            {
                // getBytes() uses the platform default charset, so the same non-ASCII value can
                // give different masks on hosts with different defaults.
                hash = Arrays.hashCode(MessageDigest.getInstance("MD5").digest(value.getBytes()));
            }
            catch (NoSuchAlgorithmException e)
            {
                // Used only if MD5 is unavailable; masks built this way differ from masks built
                // with the digest.
                hash = value.hashCode();
            }

            // Seeding with the hash makes the sequence of draws repeatable for a given value.
            Random random = new Random(hash);

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < length; i++)
            {
                builder.append(characters.get(random.nextInt(characters.size())));
            }

            return builder.toString();
        }
    }
}
