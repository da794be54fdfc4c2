/*
 * Classifies a rate-limit capacity as unlimited, blocked or limited.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.primitives.Ints;

import java.util.List;

/**
 * Transforms Rate Limiting type by capacity.
 *
 */
public class RateLimitingTypeByCapacityTransformer extends SingleArgumentTransformer {

	@Override
	public List<String> transform(String arg) {
		Integer capacity = Ints.tryParse(arg);
		// Non-numeric input gives the single null fallback.
		if (capacity == null) return returnIfNull();
		String result;
		switch (capacity) {
			case -1:
				result = "Allow unlimited requests";
				break;
			case 0:
				result = "Block all requests";
				break;
			// Every other value, including negatives such as -5, counts as limited.
			default:
				result = "Limit requests";
				break;
		}
		return ConvertionUtils.values(result);
	}
}
