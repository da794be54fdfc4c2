// Part of the stand-in Confluence host (not the real one): user macros.
package com.pelneto.standin.services;

import com.atlassian.confluence.renderer.UserMacroConfig;
import com.atlassian.confluence.renderer.UserMacroLibrary;

/** User macros by name; add or update one with store(config.getName(), config). */
public class UserMacroLibraryImpl extends Store<String, UserMacroConfig> implements UserMacroLibrary {
    public UserMacroLibraryImpl() {
        super(null);
    }

    @Override
    public UserMacroConfig getMacro(String name) {
        return lookup(name);
    }
}
