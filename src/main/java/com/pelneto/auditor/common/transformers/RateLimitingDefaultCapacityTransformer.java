/*
 * Reports a positive integer capacity and maps non-numeric, zero or negative input to the null
 * fallback.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.primitives.Ints;

import java.util.List;

/**
 * Transforms Rate Limiting default capacity value.
 *
 */
public class RateLimitingDefaultCapacityTransformer extends SingleArgumentTransformer {

	@Override
	public List<String> transform(String arg) {
		Integer capacity = Ints.tryParse(arg);
		// "-1" and "0", which RateLimitingTypeByCapacityTransformer labels as unlimited and
		// blocked, yield null here, as does "abc".
		if (capacity == null || capacity <= 0) {
			return returnIfNull();
		}
		return ConvertionUtils.values(capacity);
	}
}
