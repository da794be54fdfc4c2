/*
 * Formats a single size argument as a megabyte label: "100" becomes "100 MB", and the value "-1"
 * becomes "No limit".
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class MaximumFileSizeTransformer extends SingleArgumentTransformer {
    @Override
    public List<String> transform(String arg) {
        if (arg.equals("-1")) {
            return ConvertionUtils.values("No limit");
        }
        return ConvertionUtils.values(arg + " MB");
    }
}
