/*
 * Passes its single argument through unchanged as a one-element result.
 */
package com.pelneto.auditor.common.transformers;

import com.google.common.base.Preconditions;

import java.util.List;

public class IdentityTransformer extends SingleValueTransformer {

	@Override
	public String transformSingle(List<String> args) {
		// Any argument count other than one throws IllegalArgumentException.
		Preconditions.checkArgument(args.size() == 1);
		return args.get(0);
	}

}
