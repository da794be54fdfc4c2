/*
 * Parses a JSON rate-limit object and reports two values: a "fillRate per intervalFrequency unit"
 * phrase and the capacity. For example, capacity 20, fillRate 10, intervalFrequency 1 and
 * intervalTimeUnit "MINUTES" gives "10 per 1 minutes" and 20.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * Transforms Rate Limiting requests per node in JSON format.
 *
 */
public class RateLimitingRequestsPerNodeByJsonTransformer extends SingleArgumentTransformer {

	@Override
	public List<String> transform(String arg) {
		Gson gson = new Gson();
		// Gson fills the fields by matching JSON keys to field names, so unset numeric fields stay
		// 0.
		RateLimitingRequestsPerNodeByJsonTransformer.RateLimit rateLimit =
			gson.fromJson(arg, RateLimitingRequestsPerNodeByJsonTransformer.RateLimit.class);
		// The time unit is lower-cased, so "SECONDS" prints as "seconds".
		String result = rateLimit.fillRate + " per " + rateLimit.intervalFrequency +
			" " + rateLimit.intervalTimeUnit.toLowerCase();
		return ConvertionUtils.values(result, rateLimit.capacity);
	}

	/**
	 * Field names must match the JSON keys, because Gson binds them by name.
	 */
	private static class RateLimit {

		private final int capacity;
		private final int fillRate;
		private final int intervalFrequency;
		private final String intervalTimeUnit;

		private RateLimit(int capacity, int fillRate, int intervalFrequency, String intervalTimeUnit) {
			this.capacity = capacity;
			this.fillRate = fillRate;
			this.intervalFrequency = intervalFrequency;
			this.intervalTimeUnit = intervalTimeUnit;
		}
	}

	/**
	 * Two nulls keep both columns, the rate phrase and the capacity, when the argument is null.
	 */
	@Override
	public List<String> returnIfNull() {
		return ConvertionUtils.nullValues(2);
	}
}
