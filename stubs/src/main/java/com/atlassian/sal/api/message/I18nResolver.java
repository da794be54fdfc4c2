// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.sal.api.message;

import java.util.Locale;

public interface I18nResolver {
    String getText(Locale locale, String key);
}
