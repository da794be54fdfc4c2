/*
 * Maps a comma-separated list of configuration file ids to display names. It keeps their order and
 * passes through unchanged any id that is not in the fixed table.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigurationFileNameByIdTransformer extends SingleArgumentTransformer {

  /**
   * ImmutableMap's builder rejects duplicate keys when build is called, so adding an id that is
   * already listed fails when the class initialises.
   */
  private static final Map<String, String> NAMES = ImmutableMap.<String, String>builder()
    .put("application-properties", "Application properties")
    .put("application-config", "Confluence configuration")
    .put("auth-cfg", "Authentication configuration")
    .put("cache-cfg", "Cache configuration")
    .put("synchrony-config", "Synchrony configuration")
    .put("tomcat-config", "Tomcat configuration")
    .put("application-logs", "Confluence application logs")
    .put("tomcat-access-logs", "Tomcat access logs")
    .put("tomcat-logs", "Tomcat logs")
    .put("confluence-customisations", "Confluence customisations")
    .put("healthchecks", "Status of health checks")
    .put("jfr-bundle", "Runtime diagnostics data")
    .put("thread-dump", "Thread dumps")
    .build();

  @Override
  public List<String> transform(String arg) {
    // The split needs a comma followed by exactly one space. "auth-cfg, thread-dump" gives
    // "Authentication configuration" and "Thread dumps", while "auth-cfg,thread-dump" stays one
    // unknown id and is returned as is.
    String[] keys = arg.split(", ");
    List<String> result = new ArrayList<>();
    for (int i = 0; i < keys.length; i++) {
      // Unknown ids fall back to themselves, and a repeated id is kept each time it appears.
      result.add(NAMES.getOrDefault(keys[i], keys[i]));
    }
    return ConvertionUtils.values(result);
  }

}
