/*
 * Reports true when the first argument is non-null and non-empty, and false otherwise.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class TrueIfPresentTransformer implements Transformer {

	@Override
	public List<String> transform(List<String> args) {
		String arg = args.get(0);
		// Whitespace such as " " counts as present, and arguments after the first are ignored.
		if (arg == null || arg.isEmpty()) {
			return ConvertionUtils.values(false);
		}
		return ConvertionUtils.values(true);
	}
}
