/*
 * Translates the fixed health-check keys listed below into readable display names. Any other key
 * is returned unchanged, so unknown or newer checks still show their raw key.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public class HealthCheckNameByKeyTransformer extends SingleArgumentTransformer {

	/**
	 * Keys must stay unique, because ImmutableMap's builder throws on duplicate keys when build
	 * runs, and that would fail class initialisation. To cover another check, add a put with its
	 * full key and display name.
	 */
	private static final Map<String, String> NAMES = ImmutableMap.<String, String>builder()
			.put("com.atlassian.troubleshooting.plugin-confluence:licenseHealthCheck",
					"License Expiry")
			.put("com.atlassian.troubleshooting.plugin-confluence:networkMountHealthCheck",
					"Lucene index files location")
			.put("com.atlassian.troubleshooting.plugin-confluence:localHomeFreeSpaceCheck",
					"Free Disk Space (Local Home)")
			.put("com.atlassian.troubleshooting.plugin-confluence:endOfLifeHealthCheck",
					"End of Life")
			.put("com.atlassian.troubleshooting.plugin-confluence:internalAdminCheck",
					"Internal Administrator User")
			.put("com.atlassian.troubleshooting.plugin-confluence:auditLogCapacityCheck",
					"Audit Log Capacity")
			.put("com.atlassian.troubleshooting.plugin-confluence:securityVulnerabilityCheck",
					"Security Vulnerabilities")
			.put("com.atlassian.troubleshooting.plugin-confluence:hsqlHealthCheck",
					"Embedded database")
			.put("com.atlassian.troubleshooting.plugin-confluence:fontHealthCheck",
					"Fonts")
			.put("com.atlassian.troubleshooting.plugin-confluence:jdkHealthCheck",
					"Java Version and Vendor")
			.put("com.atlassian.troubleshooting.plugin-confluence:pageProtocolsHealthCheck",
					"Modern HTTP Protocols")
			.put("com.atlassian.troubleshooting.plugin-confluence:luceneSupportHealthCheck",
					"Lucene")
			.put("com.atlassian.troubleshooting.plugin-confluence:collabEditingModeCheck",
					"Collaborative Editing Mode")
			.put("com.atlassian.troubleshooting.plugin-confluence:javaFlightRecorderCheck",
					"Java Flight Recorder (JFR)")
			.build();

	@Override
	public List<String> transform(String arg) {
		// getOrDefault falls back to the key itself, so "...:fontHealthCheck" becomes "Fonts" and
		// "custom:check" stays "custom:check". A null argument never reaches this method, because
		// the base class routes it to returnIfNull first.
		return ConvertionUtils.values(NAMES.getOrDefault(arg, arg));
	}

}
