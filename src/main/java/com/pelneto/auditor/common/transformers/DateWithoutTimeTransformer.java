/*
 * Keeps the text before the first 'T' of a timestamp, dropping the time part.
 */
package com.pelneto.auditor.common.transformers;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class DateWithoutTimeTransformer extends SingleArgumentTransformer {

    @Override
    public List<String> transform(String arg) {
        // With no 'T', indexOf gives -1 and substring throws.
        return values(arg.substring(0, arg.indexOf('T')));
    }

}
