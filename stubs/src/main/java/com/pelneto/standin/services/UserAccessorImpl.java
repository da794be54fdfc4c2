// Part of the stand-in Confluence host (not the real one): users, user keys, passwords and groups.
package com.pelneto.standin.services;

import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.sal.api.user.UserKey;
import com.atlassian.user.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** The user and group store. User and group names are matched case-insensitively, as in Confluence. */
public class UserAccessorImpl implements UserAccessor {
    private static final String KEY_PREFIX = "8aa0808a8f0b1c2d018f0b1c2e3f";

    /**
     * Users, passwords, keys and groups live only in these in-memory maps and are lost on restart,
     * unlike Confluence, which keeps them in its user directories and database.
     */
    private final Map<String, ConfluenceUser> users = new LinkedHashMap<>();
    private final Map<String, String> keyByName = new HashMap<>();
    private final Map<String, String> nameByKey = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Set<String>> groups = new LinkedHashMap<>();
    private int nextKey = 1;

    private static String norm(String name) {
        return name == null ? null : name.toLowerCase(Locale.ROOT);
    }

    /** Adds (or replaces) a user; the user key is generated (32 hex digits, like Confluence's). */
    public synchronized ConfluenceUser addUser(String name, String fullName, String email, String password) {
        String n = norm(name);
        ConfluenceUser user = new ConfluenceUser();
        user.setName(n);
        user.setFullName(fullName);
        user.setEmail(email);
        users.put(n, user);
        passwords.put(n, password);
        if (!keyByName.containsKey(n)) {
            String key = KEY_PREFIX + String.format("%04x", nextKey++);
            keyByName.put(n, key);
            nameByKey.put(key, n);
        }
        return user;
    }

    public synchronized void removeUser(String name) {
        String n = norm(name);
        users.remove(n);
        passwords.remove(n);
        if (n != null) {
            for (Set<String> members : groups.values()) {
                members.remove(n);
            }
        }
        // The key stays reserved for the name, as Confluence keeps user keys of deleted users.
    }

    public synchronized void setPassword(String name, String password) {
        if (users.containsKey(norm(name))) {
            passwords.put(norm(name), password);
        }
    }

    /** The user with that name and password, or null. */
    public synchronized ConfluenceUser authenticate(String name, String password) {
        String n = norm(name);
        ConfluenceUser user = users.get(n);
        return user != null && password != null && password.equals(passwords.get(n)) ? user : null;
    }

    public synchronized String getUserKey(String name) {
        return users.containsKey(norm(name)) ? keyByName.get(norm(name)) : null;
    }

    public synchronized List<String> getUserNames() {
        return new ArrayList<>(users.keySet());
    }

    public synchronized void addGroup(String groupName) {
        groups.putIfAbsent(norm(groupName), new TreeSet<>());
    }

    public synchronized void removeGroup(String groupName) {
        groups.remove(norm(groupName));
    }

    public synchronized boolean hasGroup(String groupName) {
        return groupName != null && groups.containsKey(norm(groupName));
    }

    public synchronized List<String> getGroupNames() {
        return new ArrayList<>(groups.keySet());
    }

    /** Adds the user to the group (creating the group if needed). */
    public synchronized void addMembership(String groupName, String userName) {
        if (users.containsKey(norm(userName))) {
            groups.computeIfAbsent(norm(groupName), g -> new TreeSet<>()).add(norm(userName));
        }
    }

    public synchronized void removeMembership(String groupName, String userName) {
        Set<String> members = groups.get(norm(groupName));
        if (members != null && userName != null) {
            members.remove(norm(userName));
        }
    }

    public synchronized List<String> getMemberNames(String groupName) {
        Set<String> members = groupName == null ? null : groups.get(norm(groupName));
        return members == null ? Collections.emptyList() : new ArrayList<>(members);
    }

    @Override
    public synchronized List<String> getGroupNamesForUserName(String userName) {
        List<String> result = new ArrayList<>();
        String n = norm(userName);
        if (n == null) {
            return result;
        }
        for (Map.Entry<String, Set<String>> group : groups.entrySet()) {
            if (group.getValue().contains(n)) {
                result.add(group.getKey());
            }
        }
        return result;
    }

    @Override
    public synchronized boolean hasMembership(String groupName, String userName) {
        Set<String> members = groupName == null ? null : groups.get(norm(groupName));
        return members != null && userName != null && members.contains(norm(userName));
    }

    @Override
    public synchronized ConfluenceUser getUserByName(String userName) {
        return userName == null ? null : users.get(norm(userName));
    }

    @Override
    public synchronized ConfluenceUser getUserByKey(UserKey userKey) {
        String name = userKey == null ? null : nameByKey.get(userKey.toString());
        return name == null ? null : users.get(name);
    }

    @Override
    public synchronized List<ConfluenceUser> getMembers(Group group) {
        List<ConfluenceUser> result = new ArrayList<>();
        if (group != null) {
            for (String name : getMemberNames(group.getName())) {
                result.add(users.get(name));
            }
        }
        return result;
    }
}
