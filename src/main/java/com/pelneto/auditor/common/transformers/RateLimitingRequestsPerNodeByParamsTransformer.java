package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

/**
 * Transforms Rate Limiting requests per node from parameters.
 *
 */
public class RateLimitingRequestsPerNodeByParamsTransformer implements Transformer {

	@Override
	public List<String> transform(List<String> args) {
		String requests = args.get(0);
		// for Unlimited or Blocked requests that information
		// is shown in RateLimitingTypeByCapacityTransformer
		if (requests.equals("-1") || requests.equals("0")) {
			return ConvertionUtils.nullValues(1);
		}
		// Three arguments are required: count, interval, unit. "10", "1", "SECONDS" gives "10 per
		// 1 seconds".
		return ConvertionUtils.values(args.get(0) + " per " + args.get(1) + " " + args.get(2).toLowerCase());
	}
}
