/*
 * Supplies the Confluence-specific values that the shared auditor code asks of its host: fixed
 * classpath locations for the configuration and Velocity templates, the message bundle, the
 * application name, and a data directory under Confluence's shared home.
 */
package com.pelneto.auditor.confluence;

import com.atlassian.confluence.setup.BootstrapManager;
import com.pelneto.auditor.common.HostAppService;

import java.nio.file.Paths;
import java.util.ResourceBundle;

public class ConfluenceAppService implements HostAppService {

  private final BootstrapManager bootstrapManager;

  public ConfluenceAppService(BootstrapManager bootstrapManager) {
    this.bootstrapManager = bootstrapManager;
  }

  @Override
  public String getConfigPath() {
    return "/com/pelneto/auditor/configuration.pb.txt";
  }

  @Override
  public String getTrailVelocityPath() {
    return "/velocity/com/pelneto/auditor/confluence/trail.vm";
  }

  @Override
  public String getEmailNotificationVelocityPath() {
    return "/velocity/com/pelneto/auditor/mail.vm";
  }

  @Override
  public ResourceBundle getResourceBundle() {
    return ResourceBundle.getBundle("confauditor");
  }

  @Override
  public String getDataDirectoryPath() {
    // The path is worked out again on each call and the directory is not created here. For a
    // shared home of /srv/home, the result is /srv/home/data/auditor.
    return Paths.get(bootstrapManager.getSharedHome().getAbsolutePath(), "data", "auditor")
        .toString();
  }

  @Override
  public String getApplicationName() {
    return "Confluence";
  }
}
