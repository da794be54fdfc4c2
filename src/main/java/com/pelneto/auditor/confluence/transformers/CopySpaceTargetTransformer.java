/*
 * Describes which kinds of content a space copy targets, based on whether its first two arguments
 * are present.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class CopySpaceTargetTransformer implements Transformer {

    @Override
    public List<String> transform(List<String> args) {
        // Only the nullness of argument 0 (pages) and argument 1 (blogs) matters; their values are
        // ignored. With fewer than two arguments, List.get throws IndexOutOfBoundsException.
        if (args.get(0) == null && args.get(1) == null) {
            return ConvertionUtils.values("Space settings only");
        } else if (args.get(0) == null && args.get(1) != null) {
            return ConvertionUtils.values("Blogs only");
        } else if (args.get(0) != null && args.get(1) == null) {
            return ConvertionUtils.values("Pages only");
        } else { //both are not null
            return ConvertionUtils.values("Pages and blogs");
        }
    }
}
