package com.pelneto.auditor.common.transformers;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

/**
 * Mainly used to transform boolean values displayed on UI from internal representation of "true"/"false" into
 * user-friendly "Yes"/"No".
 */
public class BooleanValueTransformer extends SingleArgumentTransformer {

    @Override
    public List<String> transform(String arg) {
        // The comparison is trimmed and case-sensitive: " true " gives "Yes", but "TRUE" and
        // anything else come back as the untrimmed input.
        switch (arg.trim()) {
            case "true":
                return values("Yes");
            case "false":
                return values("No");
            default:
                return values(arg);
        }
    }

}
