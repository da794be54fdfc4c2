// Part of the stand-in Confluence host (not the real one): labels (categories) on spaces.
package com.pelneto.standin.services;

import com.atlassian.confluence.labels.SpaceLabelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpaceLabelManagerImpl implements SpaceLabelManager {
    private final Map<String, List<String>> labels = new ConcurrentHashMap<>();

    @Override
    public List<String> getTeamLabelsOnSpace(String spaceKey) {
        return spaceKey == null ? new ArrayList<>() : new ArrayList<>(labels.getOrDefault(norm(spaceKey), List.of()));
    }

    public void addLabel(String spaceKey, String label) {
        List<String> list = labels.computeIfAbsent(norm(spaceKey), k -> new CopyOnWriteArrayList<>());
        if (!list.contains(label)) {
            list.add(label);
        }
    }

    public void removeLabel(String spaceKey, String label) {
        labels.getOrDefault(norm(spaceKey), new ArrayList<>()).remove(label);
    }

    private static String norm(String key) {
        return key.toUpperCase(Locale.ROOT);
    }
}
