/*
 * Reports the explicitly configured log4j level of each logger named in a comma-separated first
 * argument, giving one value per name in order.
 */
package com.pelneto.auditor.common.transformers;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class Log4jLevelByNameTransformer implements Transformer {

	@Override
	public List<String> transform(List<String> args) {
		List<String> levels = new ArrayList<>();
		// Only ", " splits, so "a,b" is treated as one logger name; any further arguments are
		// ignored.
		for (String name : args.get(0).split(", ")) {
			// The name "root" selects the root logger rather than a logger that is literally
			// called root.
			Logger logger = name.equals("root") ? LogManager.getRootLogger() : LogManager.getLogger(name);
			String level;
			// getLevel is null when a logger only inherits its level, and such loggers are shown
			// as "-".
			if (logger == null || logger.getLevel() == null) {
				level = "-";
			} else {
				level = logger.getLevel().toString();
			}
			levels.add(level);
		}
		return levels;
	}
}
