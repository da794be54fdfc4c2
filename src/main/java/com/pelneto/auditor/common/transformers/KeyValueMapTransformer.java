/*
 * Translates an argument through a lookup table fixed at construction and falls back to the
 * argument itself when there is no entry.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public class KeyValueMapTransformer extends SingleArgumentTransformer {

	private final Map<String, String> values;

	public KeyValueMapTransformer(Map<String, String> values) {
		// The copy means later changes to the caller's map have no effect here, and ImmutableMap
		// rejects null keys and values when it is built.
		this.values = ImmutableMap.copyOf(values);
	}

	@Override
	public List<String> transform(String arg) {
		String value = values.get(arg);
		return ConvertionUtils.values(value == null ? arg : value);
	}
}
