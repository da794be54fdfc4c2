/*
 * Returns the download path of the logo for the global context as a single value; arguments are
 * ignored, and unlike the settings readers no cache flush happens first.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;

import java.util.List;

public class GlobalLogoTransformer extends SingleValueTransformer
{
    private final SpaceManager spaceManager;

    public GlobalLogoTransformer(SpaceManager spaceManager)
    {
        this.spaceManager = spaceManager;
    }

    @Override
    public String transformSingle(List<String> args)
    {
        return spaceManager.getLogoForGlobalcontext().getDownloadPath();
    }
}
