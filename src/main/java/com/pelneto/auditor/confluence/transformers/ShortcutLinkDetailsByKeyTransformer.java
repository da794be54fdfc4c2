/*
 * Looks up a shortcut link configuration by its key through ShortcutLinksManager and returns two
 * values: the expanded value and the default alias, in that order. An unknown key gives the
 * two-slot result from returnIfNull instead.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.renderer.ShortcutLinkConfig;
import com.atlassian.confluence.renderer.ShortcutLinksManager;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.nullValues;
import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class ShortcutLinkDetailsByKeyTransformer extends SingleArgumentTransformer {

    private final ShortcutLinksManager shortcutLinksManager;

    public ShortcutLinkDetailsByKeyTransformer(ShortcutLinksManager shortcutLinksManager) {
        this.shortcutLinksManager = shortcutLinksManager;
    }

    @Override
    public List<String> transform(String key) {
        ShortcutLinkConfig link = shortcutLinksManager.getShortcutLinkConfig(key);
        // Both branches produce a two-position result, so the expanded value and the alias keep
        // the same positions whether or not the key exists.
        return link == null ? returnIfNull() : values(link.getExpandedValue(), link.getDefaultAlias());
    }

    /**
     * Sized to 2 so the "not found" result has the same width as the two values of a found link.
     */
    @Override
    public List<String> returnIfNull() {
        return nullValues(2);
    }

}
