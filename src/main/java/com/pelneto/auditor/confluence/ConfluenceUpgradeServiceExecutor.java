package com.pelneto.auditor.confluence;

import com.pelneto.auditor.common.rest.ServiceResponse;
import com.pelneto.auditor.common.rest.UpgradeServiceExecutor;

import java.util.Optional;

/**
 * Empty results tell callers there is no upgrade status to report and no errors to clear on this
 * host.
 */
public class ConfluenceUpgradeServiceExecutor implements UpgradeServiceExecutor {
  /**
   * {@inheritDoc} <br>
   * <b>WARNING: not supported yet in Confluence.</b>
   */
  @Override
  public Optional<ServiceResponse> currentStatus() {
    return Optional.empty();
  }

  /**
   * {@inheritDoc} <br>
   * <b>WARNING: not supported yet in Confluence.</b>
   */
  @Override
  public Optional<ServiceResponse> removeErrors() {
    return Optional.empty();
  }
}
