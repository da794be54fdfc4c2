/*
 * Ignores its arguments and reports the stored connection pool settings of the directory service
 * as six positional values: initial, preferred and maximum size, timeout in seconds, supported
 * protocol and supported authentication.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.crowd.embedded.api.ConnectionPoolProperties;
import com.atlassian.crowd.embedded.api.CrowdDirectoryService;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class LdapConnectionPoolConfigurationTransformer implements Transformer {

	private final CrowdDirectoryService crowdDirectoryService;

	public LdapConnectionPoolConfigurationTransformer(CrowdDirectoryService crowdDirectoryService) {
		this.crowdDirectoryService = crowdDirectoryService;
	}

	@Override
	public List<String> transform(List<String> args) {
		// The properties are read again on each call, so the report reflects the settings stored
		// at that moment.
		ConnectionPoolProperties poolProperties = crowdDirectoryService.getStoredConnectionPoolProperties();
		// The argument order defines the column order, so any consumer that reads by position
		// depends on it.
		return ConvertionUtils.values(
				poolProperties.getInitialSize(),
				poolProperties.getPreferredSize(),
				poolProperties.getMaximumSize(),
				poolProperties.getTimeoutInSec(),
				poolProperties.getSupportedProtocol(),
				poolProperties.getSupportedAuthentication()
		);
	}

}
