// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.crowd.embedded.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * In Crowd, Directory is an interface whose type is a DirectoryType enum and whose allowed
 * operations are OperationType values; this stub is a mutable class that holds both as plain
 * strings.
 */
public class Directory {
    private String name;
    private String type;
    private Map<String, String> attributes = new HashMap<>();
    private Set<String> allowedOperations = new HashSet<>();
    private String implementationClass;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Set<String> getAllowedOperations() {
        return allowedOperations;
    }

    public void setAllowedOperations(Set<String> allowedOperations) {
        this.allowedOperations = allowedOperations;
    }

    public String getImplementationClass() {
        return implementationClass;
    }

    public void setImplementationClass(String implementationClass) {
        this.implementationClass = implementationClass;
    }
}
