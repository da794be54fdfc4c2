/*
 * Resolves a Confluence shortcut link key to the link's expanded value by asking the injected
 * ShortcutLinksManager for its configuration and converting that value into a list result.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.renderer.ShortcutLinkConfig;
import com.atlassian.confluence.renderer.ShortcutLinksManager;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class ShortcutLinkValueByKeyTransformer extends SingleArgumentTransformer {

    private final ShortcutLinksManager shortcutLinksManager;


    public ShortcutLinkValueByKeyTransformer(ShortcutLinksManager shortcutLinksManager) {
        this.shortcutLinksManager = shortcutLinksManager;
    }

    @Override
    public List<String> transform(String arg) {
        ShortcutLinkConfig link = shortcutLinksManager.getShortcutLinkConfig(arg);
        // An unknown key yields no config, so the inherited returnIfNull() result is returned
        // instead of dereferencing it.
        return link == null ? returnIfNull() : ConvertionUtils.values(link.getExpandedValue());
    }

}
