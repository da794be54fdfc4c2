/*
 * Renders a count of minutes as readable text.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.util.List;

public class MinutesToTimeTransformer extends SingleArgumentTransformer {

	private static final FormattingLogger log =
			FormattingLogger.getLogger(MinutesToTimeTransformer.class);

	@Override
	public List<String> transform(String arg) {
		String value = arg;
		try {
			Integer minutes = Integer.parseInt(arg);
			// Exactly 60 becomes "1 hour"; every other number, for example 90, becomes "90
			// minutes".
			if (minutes == 60) {
				value = "1 hour";
			} else {
				value = minutes + " minutes";
			}
		} catch (NumberFormatException e) {
			log.error(e, "Error parsing integer" + arg);
		}
		return ConvertionUtils.values(value);
	}
}
