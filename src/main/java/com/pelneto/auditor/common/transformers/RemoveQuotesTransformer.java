package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

/**
 * Removes double quotes at the beginning and at the end of argument.
 *
 */
public class RemoveQuotesTransformer extends SingleArgumentTransformer {

	@Override
	public List<String> transform(String arg) {
		// Two characters or fewer stay unchanged, so a bare pair of quotes is kept as is.
		if (arg.length() <= 2) return ConvertionUtils.values(arg);
		// The first and last characters are dropped whatever they are, so "abc" becomes "b".
		return ConvertionUtils.values(arg.substring(1, arg.length() - 1));
	}
}
