/*
 * Renders an event as one line of name=value pairs. The event time is converted to a Date and
 * formatted by the injected DateFormatter, and the other fields appear in their own string form.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.DateFormatter;
import com.pelneto.auditor.common.util.Objects;

import java.util.Date;

public class SimpleEventFormatter implements EventFormatter {
	private final DateFormatter dateFormatter;

	public SimpleEventFormatter(DateFormatter dateFormatter) {
		this.dateFormatter = dateFormatter;
	}

	@Override
	public String format(Event event) {
		return Objects.toStringHelper(event)
			.add("time", dateFormatter.format(Date.from(event.getTime())))
			.add("author", event.getAuthor())
			.add("ipAddress", event.getIpAddress())
			.add("category", event.getCategory())
			.add("summary", event.getSummary())
			.add("object", event.getObject())
			.add("details", event.getDetails())
			.toString();
	}
}
