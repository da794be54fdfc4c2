// Part of the stand-in Confluence host (not the real one): user directories (internal, LDAP, Crowd).
package com.pelneto.standin.services;

import com.atlassian.crowd.embedded.api.ConnectionPoolProperties;
import com.atlassian.crowd.embedded.api.CrowdDirectoryService;
import com.atlassian.crowd.embedded.api.Directory;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/** Directories by id, and the LDAP connection pool settings. */
public class CrowdDirectoryServiceImpl extends Store<Long, Directory> implements CrowdDirectoryService {
    private volatile ConnectionPoolProperties poolProperties = pool("1", "10", "0", "30", "plain ssl", "simple");

    public CrowdDirectoryServiceImpl() {
        super(n -> n);
    }

    /** A directory; attributes are name/value pairs. */
    public static Directory directory(String name, String type, String implementationClass, List<String> allowedOperations,
                                      String... attributes) {
        Directory directory = new Directory();
        directory.setName(name);
        directory.setType(type);
        directory.setImplementationClass(implementationClass);
        directory.setAllowedOperations(new LinkedHashSet<>(allowedOperations));
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            map.put(attributes[i], attributes[i + 1]);
        }
        directory.setAttributes(map);
        return directory;
    }

    public static ConnectionPoolProperties pool(String initialSize, String preferredSize, String maximumSize,
                                                String timeoutInSec, String protocol, String authentication) {
        ConnectionPoolProperties properties = new ConnectionPoolProperties();
        properties.setInitialSize(initialSize);
        properties.setPreferredSize(preferredSize);
        properties.setMaximumSize(maximumSize);
        properties.setTimeoutInSec(timeoutInSec);
        properties.setSupportedProtocol(protocol);
        properties.setSupportedAuthentication(authentication);
        return properties;
    }

    /** The directory, or null for an unknown id. */
    @Override
    public Directory findDirectoryById(long id) {
        return lookup(id);
    }

    @Override
    public ConnectionPoolProperties getStoredConnectionPoolProperties() {
        return poolProperties;
    }

    public void setConnectionPoolProperties(ConnectionPoolProperties properties) {
        this.poolProperties = properties;
    }
}
