/*
 * Supplies the product license to the shared license-details transformer. It looks up a container
 * component named licenseService and calls its retrieve method by reflection, so no compile-time
 * type for that service is needed. It returns null whenever the component or the call is
 * unavailable.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.extras.api.ProductLicense;
import com.atlassian.spring.container.ContainerManager;
import com.pelneto.auditor.common.transformers.LicenseDetailsTransformer;
import com.pelneto.auditor.common.util.DateFormatter;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nullable;

public class ConfluenceLicenseDetailsTransformer extends LicenseDetailsTransformer {
  private static final FormattingLogger log = FormattingLogger.getLogger(ConfluenceLicenseDetailsTransformer.class);

  public ConfluenceLicenseDetailsTransformer(DateFormatter dateFormatter) {
    super(dateFormatter);
  }

  @Nullable
  @Override
  public ProductLicense getLicense(List<String> args) {
    Object licenseService = ContainerManager.getComponent("licenseService");
    if (licenseService == null) {
      // If no component is registered under that name, null is returned without logging.
      return null;
    }
    try {
      // getMethod finds only a public retrieve that takes no arguments. A missing method, an
      // access failure or an exception thrown inside retrieve is logged and ends in null.
      Method getLicenseMethod = licenseService.getClass().getMethod("retrieve");
      // The cast throws ClassCastException, which is not caught, if retrieve returns something
      // other than a ProductLicense.
      return (ProductLicense) getLicenseMethod.invoke(licenseService);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      log.error("Unable to get license details due to: ", e);
    }
    return null;
  }
}
