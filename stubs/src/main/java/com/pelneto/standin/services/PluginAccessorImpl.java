// Part of the stand-in Confluence host (not the real one): the installed plug-ins (apps).
package com.pelneto.standin.services;

import com.atlassian.plugin.Plugin;
import com.atlassian.plugin.PluginAccessor;
import com.atlassian.plugin.PluginInformation;

import java.util.Collection;

/** Plug-ins by key. */
public class PluginAccessorImpl extends Store<String, Plugin> implements PluginAccessor {
    public PluginAccessorImpl() {
        super(null);
    }

    /** Installs (or upgrades) a plug-in and returns it. */
    public Plugin install(String key, String name, String version) {
        PluginInformation information = new PluginInformation();
        information.setVersion(version);
        Plugin plugin = new Plugin();
        plugin.setName(name);
        plugin.setPluginInformation(information);
        store(key, plugin);
        return plugin;
    }

    @Override
    public Plugin getPlugin(String key) {
        return lookup(key);
    }

    @Override
    public Collection<Plugin> getPlugins() {
        return list();
    }
}
