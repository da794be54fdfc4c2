/*
 * Reports whether analytics collection is enabled, turning the config service's boolean flag into
 * a result list with ConvertionUtils.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.analytics.api.services.AnalyticsConfigService;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class AnalyticsTransformer implements Transformer {
  private final AnalyticsConfigService analyticsConfigService;

  public AnalyticsTransformer(AnalyticsConfigService analyticsConfigService) {
    this.analyticsConfigService = analyticsConfigService;
  }

  @Override
  public List<String> transform(List<String> args) {
    // The arguments are ignored, so any list, empty or not, gives the same result.
    return ConvertionUtils.values(analyticsConfigService.isAnalyticsEnabled());
  }
}
