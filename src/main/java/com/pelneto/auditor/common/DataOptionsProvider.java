package com.pelneto.auditor.common;

import java.util.Set;

/**
 * Available data options for specific search string.
 */
public interface DataOptionsProvider {
    /**
     * An exact search finds the values equal to the query; otherwise values that start with it,
     * or failing that contain it, are found.
     */
    Set<DataOption> findDataOptions(DataOptionType option, String query, boolean exactSearch);
}
