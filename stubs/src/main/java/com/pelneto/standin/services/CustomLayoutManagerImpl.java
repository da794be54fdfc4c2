// Part of the stand-in Confluence host (not the real one): custom layouts (decorators), site-wide and per space.
package com.pelneto.standin.services;

import com.atlassian.confluence.core.PersistentDecorator;
import com.atlassian.confluence.themes.CustomLayoutManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Decorators by space key (null: site-wide) and decorator name such as "decorators/main.vmd". */
public class CustomLayoutManagerImpl implements CustomLayoutManager {
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    private static String id(String spaceKey, String decoratorName) {
        return (spaceKey == null ? "" : spaceKey) + "|" + decoratorName;
    }

    @Override
    public boolean hasCustomDecorator(String spaceKey, String decoratorName) {
        return bodies.containsKey(id(spaceKey, decoratorName));
    }

    @Override
    public PersistentDecorator getPersistentDecorator(String spaceKey, String decoratorName) {
        String body = bodies.get(id(spaceKey, decoratorName));
        if (body == null) {
            return null;
        }
        PersistentDecorator decorator = new PersistentDecorator();
        decorator.setBody(body);
        return decorator;
    }

    /** Saves a custom decorator; a null body resets it to the default. */
    public void saveOrUpdate(String spaceKey, String decoratorName, String body) {
        if (body == null) {
            bodies.remove(id(spaceKey, decoratorName));
        } else {
            bodies.put(id(spaceKey, decoratorName), body);
        }
    }
}
