/*
 * Reports the settings of a Crowd-server user directory found by ID. These are: name, server URL,
 * application name, HTTP timeout, connection limit, proxy host, port and username, allowed
 * operations, nested-group flag, incremental-sync flag, membership-sync flag, sync interval and
 * implementation class.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.crowd.embedded.api.CrowdDirectoryService;
import com.atlassian.crowd.embedded.api.Directory;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.nullValues;
import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class CrowdDirectoryUpdateParametersByIdTransformer extends DirectoryParametersByIdTransformer {

    public CrowdDirectoryUpdateParametersByIdTransformer(CrowdDirectoryService directoryService) {
        super(directoryService);
    }

    @Override
    public String parametersName() {
        return "update parameters";
    }

    @Override
    public List<String> parametersValue(Directory directory) {
        // Attributes are read by their stored key names, and an absent attribute gives null in its
        // slot. The order here fixes the position of every value.
        return values(directory.getName(),
                directory.getAttributes().get("crowd.server.url"),
                directory.getAttributes().get("application.name"),
                directory.getAttributes().get("crowd.server.http.timeout"),
                directory.getAttributes().get("crowd.server.http.max.connections"),
                directory.getAttributes().get("crowd.server.http.proxy.host"),
                directory.getAttributes().get("crowd.server.http.proxy.port"),
                directory.getAttributes().get("crowd.server.http.proxy.username"),
                directory.getAllowedOperations(),
                directory.getAttributes().get("useNestedGroups"),
                directory.getAttributes().get("crowd.sync.incremental.enabled"),
                directory.getAttributes().get("crowd.sync.group.membership.after.successful.user.auth.enabled"),
                directory.getAttributes().get("directory.cache.synchronise.interval"),
                directory.getImplementationClass());
    }

    /**
     * Fourteen nulls, one per value above, so a missing directory keeps the same width.
     */
    @Override
    public List<String> returnIfNull() {
        return nullValues(14);
    }

}
