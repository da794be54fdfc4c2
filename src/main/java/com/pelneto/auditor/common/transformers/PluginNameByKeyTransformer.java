/*
 * Looks up a plugin by its key and reports the plugin's name.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.plugin.Plugin;
import com.atlassian.plugin.PluginAccessor;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class PluginNameByKeyTransformer extends SingleArgumentTransformer {

	private final PluginAccessor pluginAccessor;

	public PluginNameByKeyTransformer(PluginAccessor pluginAccessor) {
		this.pluginAccessor = pluginAccessor;
	}

	@Override
	public List<String> transform(String arg) {
		// When no plugin has this key, the key itself is reported in the name column instead of
		// null.
		Plugin plugin = pluginAccessor.getPlugin(arg);
		return ConvertionUtils.values(plugin == null ? arg : plugin.getName());
	}
}
