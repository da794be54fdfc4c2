package com.pelneto.auditor.common.transformers;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

import java.util.List;

/**
 * Passes its one argument through, putting the value of returnForNull() in place of null.
 */
public abstract class IfNullTransformer extends SingleArgumentTransformer {

    public abstract String returnForNull();

    @Override
    public List<String> transform(String arg) {
        return values(arg);
    }

    @Override
    public List<String> returnIfNull() {
        return values(returnForNull());
    }
}
