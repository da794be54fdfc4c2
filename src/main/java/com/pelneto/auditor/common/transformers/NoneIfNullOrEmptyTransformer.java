/*
 * Replaces each null or blank argument with "<None>" and keeps every other value, so the list
 * length and order are unchanged.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.StringUtils;

import java.util.List;
import java.util.stream.Collectors;

public class NoneIfNullOrEmptyTransformer implements Transformer {
	@Override
	public List<String> transform(List<String> args) {
		return args.stream().map(s -> StringUtils.isNullOrBlank(s) ? "<None>" : s).collect(Collectors.toList());
	}
}
