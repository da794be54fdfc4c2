/*
 * Reports the version of the plugin whose display name equals the argument. When no plugin
 * matches, it reports null.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.plugin.Plugin;
import com.atlassian.plugin.PluginAccessor;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class PluginVersionByNameTransformer extends SingleArgumentTransformer {

	private final PluginAccessor pluginAccessor;

	public PluginVersionByNameTransformer(PluginAccessor pluginAccessor) {
		this.pluginAccessor = pluginAccessor;
	}

	@Override
	public List<String> transform(String arg) {
		String version = null;
		// Scans every installed plugin on each call, and the first match wins if several plugins
		// share a name.
		for (Plugin plugin : pluginAccessor.getPlugins()) {
			// The comparison is exact and case-sensitive.
			if (plugin.getName().equals(arg)) {
				version = plugin.getPluginInformation().getVersion();
				break;
			}
		}
		return ConvertionUtils.values(version);
	}
}
