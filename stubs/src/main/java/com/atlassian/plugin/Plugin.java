// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.plugin;

public class Plugin {
    private String name;
    private PluginInformation pluginInformation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PluginInformation getPluginInformation() {
        return pluginInformation;
    }

    public void setPluginInformation(PluginInformation pluginInformation) {
        this.pluginInformation = pluginInformation;
    }
}
