/*
 * Reports a directory's name through the shared ID lookup. parametersName gives "name" to the
 * generic base.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.crowd.embedded.api.CrowdDirectoryService;
import com.atlassian.crowd.embedded.api.Directory;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

/**
 * Looks up user directory name by ID.
 */
public class DirectoryNameByIdTransformer extends DirectoryParametersByIdTransformer {

    public DirectoryNameByIdTransformer(CrowdDirectoryService directoryService) {
        super(directoryService);
    }

    @Override
    public String parametersName() {
        return "name";
    }

    @Override
    public List<String> parametersValue(Directory directory) {
        return values(directory.getName());
    }

    /**
     * A missing directory reports the text "<None>" instead of a null value.
     */
    @Override
    public List<String> returnIfNull() {
        return values("<None>");
    }

}
