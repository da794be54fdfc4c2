/*
 * Turns a comma-separated list of space keys into the names of the spaces that exist. Keys with no
 * matching space are skipped, so the result can be shorter than the input.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class SpaceNamesByKeysTransformer extends SingleArgumentTransformer {

    private final SpaceManager spaceManager;

    public SpaceNamesByKeysTransformer(SpaceManager spaceManager) {
        this.spaceManager = spaceManager;
    }

    @Override
    public List<String> transform(String spaceKeysArgument) {
        // The input is split on exactly ", ". For example, "ABC, DEF" gives two keys, but
        // "ABC,DEF" stays one key, "ABC,DEF". An empty string gives a single empty key.
        List<String> spaceKeys = Arrays.asList(spaceKeysArgument.split(", "));
        List<String> spaceNames = new ArrayList<>();
        for (String spaceKey : spaceKeys) {
            Space space = spaceManager.getSpace(spaceKey);
            // Unknown keys add nothing, so a name's position in the result does not have to match
            // its key's position in the input.
            if (space != null) {
                spaceNames.add(space.getName());
            }
        }
        // All found names are passed to values together, in input order.
        return values(spaceNames);
    }

}
