/*
 * Adds one to an integer argument and returns any non-numeric text unchanged.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.primitives.Ints;

import java.util.List;

public class IncrementNumberTransformer extends SingleArgumentTransformer {

	@Override
	public List<String> transform(String arg) {
		// tryParse returns null instead of throwing, so "7" becomes 8 and "abc" stays "abc".
		Integer number = Ints.tryParse(arg);
		if (number == null) return ConvertionUtils.values(arg);
		return ConvertionUtils.values(++number);
	}
}
