/*
 * Reports true when either of the first two arguments is non-null, and false otherwise.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class MaintenanceBannerMessageTransformer implements Transformer {

    @Override
    public List<String> transform(List<String> args) {
        // Index 1 is read first, so the argument list must hold at least two elements even when
        // index 0 is set.
        if (args.get(1) != null) {
            return ConvertionUtils.values(true);
        }
        if (args.get(0) != null) {
            return ConvertionUtils.values(true);
        }
        return ConvertionUtils.values(false);
    }
}
