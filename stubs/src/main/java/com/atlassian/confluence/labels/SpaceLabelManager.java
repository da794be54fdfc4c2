// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.labels;

import java.util.List;

public interface SpaceLabelManager {
    List<String> getTeamLabelsOnSpace(String spaceKey);
}
