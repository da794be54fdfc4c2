/*
 * Base class for transformers that produce exactly one value. The final transform wraps the string
 * from transformSingle, which receives the whole argument list.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public abstract class SingleValueTransformer implements Transformer {

	@Override
	public final List<String> transform(List<String> args) {
		return ConvertionUtils.values(transformSingle(args));
	}

	public abstract String transformSingle(List<String> args);
}
