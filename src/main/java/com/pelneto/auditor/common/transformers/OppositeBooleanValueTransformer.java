/*
 * Negates a boolean argument.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class OppositeBooleanValueTransformer extends SingleArgumentTransformer {

	@Override
	public List<String> transform(String arg) {
		// parseBoolean treats anything other than a case-insensitive "true" as false, so "yes"
		// yields true.
		return ConvertionUtils.values(!Boolean.parseBoolean(arg));
	}
}
