package com.pelneto.auditor.common;

import java.util.Set;

/**
 * Available data options for specific search string.
 */
public interface DataOptionsProvider {
    /**
     * The query text and whether it counts as empty are passed as separate arguments.
     */
    Set<DataOption> findDataOptions(DataOptionType option, String query, boolean queryEmpty);
}
