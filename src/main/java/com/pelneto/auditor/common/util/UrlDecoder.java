package com.pelneto.auditor.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlDecoder
{
    private static final FormattingLogger log = FormattingLogger.getLogger(UrlDecoder.class);

    private static final String DEFAULT_ENCODING = "UTF-8";

    /**
     * Decodes with UTF-8.
     */
    public static String decode(String value)
    {
        return decode(value, DEFAULT_ENCODING);
    }

    /**
     * Decode string with provided encoding or return original string if something went wrong.
     *
     * @param value    string to be decoded
     * @param encoding encoding type
     *
     * @return decoded string or original string if something went wrong
     */
    public static String decode(String value, String encoding)
    {
        String decodedString;

        try
        {
            // "+" becomes a space, so "a%20b+c" gives "a b c"; a malformed "%" escape throws
            // IllegalArgumentException, which is not caught here.
            decodedString = URLDecoder.decode(value, encoding);
        }
        catch (UnsupportedEncodingException e)
        {
            log.error(e, encoding + " encoding is not supported.");
            decodedString = value;
        }

        return decodedString;
    }
}
