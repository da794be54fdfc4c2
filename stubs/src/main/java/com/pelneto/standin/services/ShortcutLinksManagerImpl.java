// Part of the stand-in Confluence host (not the real one): shortcut links (e.g. [search@google]).
package com.pelneto.standin.services;

import com.atlassian.confluence.renderer.ShortcutLinkConfig;
import com.atlassian.confluence.renderer.ShortcutLinksManager;

public class ShortcutLinksManagerImpl extends Store<String, ShortcutLinkConfig> implements ShortcutLinksManager {
    public ShortcutLinksManagerImpl() {
        super(null);
    }

    public static ShortcutLinkConfig link(String expandedValue, String defaultAlias) {
        ShortcutLinkConfig config = new ShortcutLinkConfig();
        config.setExpandedValue(expandedValue);
        config.setDefaultAlias(defaultAlias);
        return config;
    }

    @Override
    public ShortcutLinkConfig getShortcutLinkConfig(String key) {
        return lookup(key);
    }
}
