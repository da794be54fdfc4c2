/*
 * Returns the download path of a space's logo, using the first argument as the space key.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;

import java.util.List;

public class SpaceLogoTransformer extends SingleValueTransformer {

    private final SpaceManager spaceManager;

    public SpaceLogoTransformer(SpaceManager spaceManager) {
        this.spaceManager = spaceManager;
    }

    @Override
    public String transformSingle(List<String> arguments) {
        // Only index 0 is read and the argument count is not checked, so any extra arguments are
        // ignored. The path comes from the logo object that SpaceManager returns for the key.
        return spaceManager.getLogoForSpace(arguments.get(0)).getDownloadPath();
    }

}
