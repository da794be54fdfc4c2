/*
 * Base class for transformers that take exactly one argument. transform(List) checks the count,
 * sends a null argument to returnIfNull and passes any other value to transform(String), which
 * subclasses implement.
 */
package com.pelneto.auditor.common.transformers;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;

public abstract class SingleArgumentTransformer implements Transformer {

	public abstract List<String> transform(String arg);

	@Override
	public List<String> transform(List<String> args) {
		Preconditions.checkArgument(args.size() == 1);
		String arg = args.get(0);
		// Because of this, subclass transform(String) methods never receive null.
		if (arg == null) return returnIfNull();
		return transform(arg);
	}

	/**
	 * The default gives one null value; subclasses that produce several columns override it to
	 * keep the same width.
	 */
	public List<String> returnIfNull() {
		return Collections.<String>singletonList(null);
	}
}
