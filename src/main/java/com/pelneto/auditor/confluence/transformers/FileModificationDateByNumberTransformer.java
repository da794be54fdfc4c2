/*
 * Turns a day-count argument into a readable file modification period.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class FileModificationDateByNumberTransformer extends SingleArgumentTransformer {

    @Override
    public List<String> transform(String arg) {
        String res;
        // Matching is on the exact string. "-1" and "0" are special cases; anything else, such as
        // "7", becomes "In the past 7 days". A null argument makes the switch throw
        // NullPointerException.
        switch (arg) {
            case "-1":
                res = "Any time";
                break;
            case "0":
                res = "Today";
                break;
            default:
                res = "In the past " + arg + " days";
                break;
        }
        return ConvertionUtils.values(res);
    }
}
