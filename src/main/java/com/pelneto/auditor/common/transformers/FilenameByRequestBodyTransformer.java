/*
 * Pulls an uploaded file's name out of a multipart request body, or returns one null when none is
 * found.
 */
package com.pelneto.auditor.common.transformers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.pelneto.auditor.common.util.ConvertionUtils.nullValues;
import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class FilenameByRequestBodyTransformer extends SingleArgumentTransformer {

    /**
     * The lazy match takes the shortest quoted name that is followed by whitespace and then
     * Content-Type. For example, filename="a.csv" followed by a line break and Content-Type gives
     * a.csv.
     */
    private static final Pattern pattern = Pattern.compile("filename=\"(.+?)\"\\s+Content-Type");

    @Override
    public List<String> transform(String arg) {
        Matcher matcher = pattern.matcher(arg);
        // find() takes the first match only.
        if (matcher.find()) {
            return values(matcher.group(1));
        }
        return nullValues(1);
    }

}
