/*
 * Resolves a single space key to the title of that space's home page. It returns null when the
 * space does not exist or has no home page, and logs each of these cases at debug level.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Preconditions;

import java.util.List;

public class SpaceHomePageTitleByKeyTransformer extends SingleValueTransformer {

    private static final FormattingLogger log = FormattingLogger.getLogger(SpaceHomePageTitleByKeyTransformer.class);

    private final SpaceManager spaceManager;

    public SpaceHomePageTitleByKeyTransformer(SpaceManager spaceManager) {
        this.spaceManager = spaceManager;
    }

    @Override
    public String transformSingle(List<String> arguments) {
        // Exactly one argument, the space key, is required. Any other count makes checkArgument
        // throw IllegalArgumentException.
        Preconditions.checkArgument(arguments.size() == 1);

        String spaceKey = arguments.get(0);
        Space space = spaceManager.getSpace(spaceKey);

        // The first way to get null: no space has this key.
        if (space == null) {
            log.debug("Space not found for key %s.", spaceKey);
            return null;
        }

        Page spaceHomePage = space.getHomePage();
        // The second way to get null: the space exists but has no home page set. This check is
        // needed before getTitle is called.
        if (spaceHomePage == null) {
            log.debug("Space home page not found for space key %s.", spaceKey);
            return null;
        }

        // Reached only when both the space and its home page exist. The title is logged and then
        // returned unchanged.
        String spaceHomePageTitle = spaceHomePage.getTitle();
        log.debug("Space home page title for key %s is '%s'.", spaceKey, spaceHomePageTitle);
        return spaceHomePageTitle;
    }

}
