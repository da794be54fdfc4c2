/*
 * Binds the generic by-ID lookup to Crowd user directories. objectName labels them "User
 * directory", and objectValue fetches them by ID from CrowdDirectoryService. Subclasses choose
 * which values to report.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.crowd.embedded.api.CrowdDirectoryService;
import com.atlassian.crowd.embedded.api.Directory;

public abstract class DirectoryParametersByIdTransformer extends GenericObjectParametersByIdTransformer<Directory> {

    private final CrowdDirectoryService directoryService;

    public DirectoryParametersByIdTransformer(CrowdDirectoryService crowdDirectoryService) {
        this.directoryService = crowdDirectoryService;
    }

    @Override
    public String objectName() {
        return "User directory";
    }

    @Override
    public Directory objectValue(long id) throws Exception {
        // The ID arrives already converted to a long.
        return directoryService.findDirectoryById(id);
    }

}
