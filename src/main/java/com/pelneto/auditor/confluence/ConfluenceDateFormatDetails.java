/*
 * Reports the date-time format set in Confluence's format settings, read again on every call
 * rather than kept.
 */
package com.pelneto.auditor.confluence;

import com.atlassian.confluence.core.FormatSettingsManager;
import com.pelneto.auditor.common.util.DateFormatDetails;

public class ConfluenceDateFormatDetails implements DateFormatDetails {

  private final FormatSettingsManager formatSettingsManager;

  public ConfluenceDateFormatDetails(FormatSettingsManager formatSettingsManager) {
    this.formatSettingsManager = formatSettingsManager;
  }

  @Override
  public String getFormat() {
    return formatSettingsManager.getDateTimeFormat();
  }
}
