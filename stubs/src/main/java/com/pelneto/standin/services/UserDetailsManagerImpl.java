// Part of the stand-in Confluence host (not the real one): users' profile properties (phone, position, ...).
package com.pelneto.standin.services;

import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.UserDetailsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserDetailsManagerImpl implements UserDetailsManager {
    private final Map<String, Map<String, String>> properties = new ConcurrentHashMap<>();

    @Override
    public String getStringProperty(ConfluenceUser user, String key) {
        Map<String, String> values = user == null ? null : properties.get(user.getName());
        return values == null ? null : values.get(key);
    }

    /** Sets (or with null removes) a property such as phone, im, website, position, department, location. */
    public void setStringProperty(ConfluenceUser user, String key, String value) {
        Map<String, String> values = properties.computeIfAbsent(user.getName(), n -> new HashMap<>());
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
    }
}
