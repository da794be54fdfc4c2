/*
 * Turns the two known time-format settings into sample text showing how 1 PM is displayed. Any
 * other value is passed through unchanged.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class TeamCalendarsDisplayTimeFormatTransformer extends SingleArgumentTransformer {

    @Override
    public List<String> transform(String value) {
        // Calling equals on the constant means a null value falls through to the last branch
        // without an exception.
        if ("displayTimeFormat24".equals(value)) {
            return values("13:00 (24 hour time)");
        } else if ("displayTimeFormat12".equals(value)) {
            return values("1:00 pm");
        } else {
            // Unrecognized values, including null, are returned as they are.
            return values(value);
        }
    }

}
