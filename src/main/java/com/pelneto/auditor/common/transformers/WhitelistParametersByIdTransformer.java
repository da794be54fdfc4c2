/*
 * Base for whitelist transformers. It names the object "Whitelist" and loads the WhitelistRule for
 * an id from WhitelistService, leaving subclasses to choose the parameter name and values.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.plugins.whitelist.WhitelistRule;
import com.atlassian.plugins.whitelist.WhitelistService;

public abstract class WhitelistParametersByIdTransformer extends GenericObjectParametersByIdTransformer<WhitelistRule>
{
    private final WhitelistService whitelistService;

    public WhitelistParametersByIdTransformer(WhitelistService whitelistService)
    {
        this.whitelistService = whitelistService;
    }

    @Override
    public String objectName()
    {
        return "Whitelist";
    }

    @Override
    public WhitelistRule objectValue(long id) throws Exception
    {
        // The long id is narrowed to int by a cast, so an id above Integer.MAX_VALUE wraps around
        // instead of raising an error.
        return whitelistService.get((int) id);
    }
}
