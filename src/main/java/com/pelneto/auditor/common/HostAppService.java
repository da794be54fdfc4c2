package com.pelneto.auditor.common;

import java.util.ResourceBundle;

/**
 * Service interface implemented by the host application to provide configuration settings.
 */
public interface HostAppService {
    String getConfigPath();

    String getTrailVelocityPath();

    String getEmailNotificationVelocityPath();

    ResourceBundle getResourceBundle();

    /**
     * BackupRestoringEventTracker keeps its stored event in a "backup" file under this directory.
     */
    String getDataDirectoryPath();

    String getApplicationName();
}
