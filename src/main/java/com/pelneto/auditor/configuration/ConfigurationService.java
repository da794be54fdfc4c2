/*
 * Gives callers the parsed root audit configuration.
 */
package com.pelneto.auditor.configuration;

public interface ConfigurationService {

    RootConfig getConfiguration();

}
