// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.plugin.osgi.container;

import org.osgi.framework.Bundle;

public interface OsgiContainerManager {
    Bundle[] getBundles();
}
