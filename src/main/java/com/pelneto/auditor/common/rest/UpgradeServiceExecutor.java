package com.pelneto.auditor.common.rest;

import java.util.Optional;

/**
 * Status of the host application's audit data upgrade; empty when the host has none to report.
 */
public interface UpgradeServiceExecutor {
    /**
     * The upgrade errors and the number of audit events still to migrate.
     */
    Optional<ServiceResponse> currentStatus();

    /**
     * Removes the failed upgrade jobs and starts new ones.
     */
    Optional<ServiceResponse> removeErrors();
}
