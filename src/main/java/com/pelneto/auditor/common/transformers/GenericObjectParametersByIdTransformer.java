/*
 * Resolves numeric ids passed as one comma-separated argument into lists of parameter strings for
 * the objects they name. Subclasses supply the lookup (objectValue), the extraction
 * (parametersValue) and the labels used in log messages. A single id returns the object's full
 * parameter list. Several ids are each reduced to one string by formatParametersValue and joined
 * into one value. Missing objects, unparseable ids and lookup exceptions all fall back to
 * returnIfNull.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;

public abstract class GenericObjectParametersByIdTransformer<T> extends SingleArgumentTransformer {

	public abstract String objectName();

	public abstract String parametersName();

	public abstract T objectValue(long id) throws Exception;

	public abstract List<String> parametersValue(T o);

	/**
	 * Reduces one id's parameter list to a single string when several ids are joined; by default
	 * only the first parameter is kept.
	 */
	public String formatParametersValue(List<String> values) {
		return values.get(0);
	}

	public String parametersValuesSeparator() {
		return ", ";
	}

	private static final FormattingLogger log =
			FormattingLogger.getLogger(GenericObjectParametersByIdTransformer.class);

	@Override
	public List<String> transform(String arg) {
		// The separator is a comma with an optional space, so "1,2, 3" gives the three ids 1, 2
		// and 3, and "1,,2" gives an empty middle entry.
		ImmutableList<String> ids = ImmutableList.copyOf(arg.split(", ?"));
		if (ids.size() == 1) {
			return transformId(ids.get(0));
		}
		// skipNulls drops entries whose formatted value is null, such as empty ids, so "1,,2"
		// joins only two values.
		return ConvertionUtils.values(Joiner.on(parametersValuesSeparator())
				.skipNulls()
				.join(Iterables.transform(ids, new Function<String, String>() {
					@Override
					public String apply(String s) {
						if (s.isEmpty()) return null;
						return formatParametersValue(transformId(s));
					}
				})));
	}

	private List<String> transformId(String stringId) {
		try {
			// An empty id counts as missing rather than as a parse failure.
			if (Strings.isNullOrEmpty(stringId)) return returnIfNull();
			Long id = Long.parseLong(stringId);
			T object = objectValue(id);
			if (object == null) {
				log.debug("%s not found for id %s.", objectName(), id);
				return returnIfNull();
			}
			List<String> objectParameters = parametersValue(object);
			log.debug("%s %s for id %s is '%s'.", objectName(), parametersName(), id, objectParameters);
			return objectParameters;
		}
		catch (Exception e) {
			log.error(e, "Error getting %s by id %s", objectName(), stringId);
			return returnIfNull();
		}
	}

}
