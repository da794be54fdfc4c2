package com.pelneto.auditor.common.transformers;

import com.atlassian.extras.api.ProductLicense;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.common.util.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.List;

public abstract class LicenseDetailsTransformer implements Transformer {

	private static final String DATE_FORMAT = "MM.dd.yyyy HH:mm";

	private final DateFormatter dateFormatter;

	public LicenseDetailsTransformer(DateFormatter dateFormatter) {
		this.dateFormatter = dateFormatter;
	}

	public abstract ProductLicense getLicense(List<String> args);

	@Override
	public List<String> transform(List<String> args) {
		ProductLicense license = getLicense(args);
		// SimpleDateFormat is not thread-safe, so each call formats with its own.
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		// A missing license yields seven nulls, matching the seven columns. Evaluation licenses
		// show "Evaluation" instead of their type. An unlimited user count shows "Unlimited".
		// Dates print as month.day.year and 24-hour time; a license that never expires has no
		// expiry date.
		return license == null ? ConvertionUtils.nullValues(7) : ConvertionUtils.values(
				license.getOrganisation().getName(),
				dateFormat.format(license.getPurchaseDate()),
				license.isEvaluation() ? "Evaluation" : license.getLicenseType().name(),
				license.isUnlimitedNumberOfUsers() ? "Unlimited" : license.getMaximumNumberOfUsers(),
				license.getExpiryDate() == null ? null : dateFormat.format(license.getExpiryDate()),
				license.getSupportEntitlementNumber(),
				license.getServerId()
		);
	}
}
