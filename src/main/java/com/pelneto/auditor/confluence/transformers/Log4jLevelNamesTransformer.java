/*
 * Splits a comma-and-space separated list of names into a list, adding a zero-width space after
 * every dot so long dotted names can wrap.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.Transformer;

import java.util.Arrays;
import java.util.List;

public class Log4jLevelNamesTransformer implements Transformer
{
    @Override
    public List<String> transform(List<String> args)
    {
        String names = args.get(0).replaceAll("\\.", ".\u200B");
        return Arrays.asList(names.split(", "));
    }
}
