/*
 * Looks up a plugin by its key and reports its version.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.plugin.Plugin;
import com.atlassian.plugin.PluginAccessor;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class PluginVersionByKeyTransformer extends SingleArgumentTransformer {

	private final PluginAccessor pluginAccessor;

	public PluginVersionByKeyTransformer(PluginAccessor pluginAccessor) {
		this.pluginAccessor = pluginAccessor;
	}

	@Override
	public List<String> transform(String arg) {
		Plugin plugin = pluginAccessor.getPlugin(arg);
		// An unknown key is echoed in the version column rather than reported as null, unlike the
		// lookup by name.
		return ConvertionUtils.values(plugin == null ? arg : plugin.getPluginInformation().getVersion());
	}
}
