/*
 * Ignores its arguments and collects the names of the application links that are flagged as
 * primary.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.applinks.api.ApplicationLink;
import com.atlassian.applinks.api.ApplicationLinkService;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.ArrayList;
import java.util.List;

public class PrimaryApplicationLinkTransformer implements Transformer {

	private final ApplicationLinkService applicationLinkService;

	public PrimaryApplicationLinkTransformer(ApplicationLinkService applicationLinkService) {
		this.applicationLinkService = applicationLinkService;
	}

	@Override
	public List<String> transform(List<String> args) {
		Iterable<ApplicationLink> applicationLinks = applicationLinkService.getApplicationLinks();
		List<String> primaryLinks = new ArrayList<>();
		// Names are gathered in the order the service returns the links.
		for (ApplicationLink applicationLink : applicationLinks) {
			if (applicationLink.isPrimary()) primaryLinks.add(applicationLink.getName());
		}
		// The collected names are passed on as one list, which is empty when no link is primary.
		return ConvertionUtils.values(primaryLinks);
	}
}
