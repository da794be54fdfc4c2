/*
 * Resolves a single space key to that space's name, and returns null when no space has the key.
 * Both the failed lookup and the found name are logged at debug level.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Preconditions;

import java.util.List;

public class SpaceNameByKeyTransformer extends SingleValueTransformer {

    private static final FormattingLogger log = FormattingLogger.getLogger(SpaceNameByKeyTransformer.class);

    private final SpaceManager spaceManager;

    public SpaceNameByKeyTransformer(SpaceManager spaceManager) {
        this.spaceManager = spaceManager;
    }

    @Override
    public String transformSingle(List<String> arguments) {
        // Exactly one argument, the space key, is required. Any other count makes checkArgument
        // throw IllegalArgumentException.
        Preconditions.checkArgument(arguments.size() == 1);

        String spaceKey = arguments.get(0);
        Space space = spaceManager.getSpace(spaceKey);

        // An unknown key gives null instead of an exception, and the missing key is written to the
        // debug log.
        if (space == null) {
            log.debug("Space not found for key %s.", spaceKey);
            return null;
        }

        // Read only after the null check, so it always comes from an existing space.
        String spaceName = space.getName();
        log.debug("Space name for key %s is '%s'.", spaceKey, spaceName);

        return spaceName;
    }

}
