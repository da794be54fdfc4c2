/*
 * Maps application and entity type keys to display names by handing a fixed table to
 * KeyValueMapTransformer. For example, "fecru.repository" becomes "FishEye repository".
 */
package com.pelneto.auditor.common.transformers;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Looks up Application Link type by key (eg. bamboo.project -> Bamboo project).
 */
public class ApplicationLinkTypeByKeyTransformer extends KeyValueMapTransformer {

    /**
     * Plain keys name applications, and dotted keys name their entity types. ImmutableMap.builder
     * throws at build time on a duplicate key, so each key may appear only once.
     */
    private static final Map<String, String> values =
            ImmutableMap.<String, String>builder()
                    .put("crowd", "Crowd")
                    .put("confluence", "Confluence")
                    .put("fecru", "FishEye / Crucible")
                    .put("stash", "Bitbucket server")
                    .put("jira", "Jira")
                    .put("bamboo", "Bamboo")
                    .put("generic", "Generic application")
                    .put("confluence.space", "Confluence space")
                    .put("fecru.project", "Crucible project")
                    .put("fecru.repository", "FishEye repository")
                    .put("stash.project", "Bitbucket server project")
                    .put("jira.project", "Jira project")
                    .put("bamboo.project", "Bamboo project")
                    .put("generic.entity", "Generic project")
                    .build();

    /**
     * Every instance shares the same static table.
     */
    public ApplicationLinkTypeByKeyTransformer() {
        super(values);
    }


}
