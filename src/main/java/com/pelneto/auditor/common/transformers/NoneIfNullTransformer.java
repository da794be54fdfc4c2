package com.pelneto.auditor.common.transformers;

public class NoneIfNullTransformer extends IfNullTransformer {

	@Override
	public String returnForNull() {
		return "<none>";
	}
}
