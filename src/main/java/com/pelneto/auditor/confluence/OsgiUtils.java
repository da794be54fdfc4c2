/*
 * Finds the Spring application context that another OSGi plugin bundle publishes as a service, so
 * callers can reach that plugin's beans. It goes from the host container's OSGi manager to the
 * bundle with the given symbolic name. From there it checks that bundle's ApplicationContext
 * service references for the one whose Spring service-name property equals the same name. Each
 * lookup failure is logged and gives an empty result instead of an exception.
 */
package com.pelneto.auditor.confluence;

import com.atlassian.plugin.osgi.container.OsgiContainerManager;
import com.atlassian.spring.container.ContainerManager;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.springframework.context.ApplicationContext;

public class OsgiUtils {
  private static final FormattingLogger log = FormattingLogger.getLogger(OsgiUtils.class);

  private OsgiUtils() {}

  public static Optional<ApplicationContext> getAppCtx(String bundleSymbolicName) {
    // Looked up by component name from the host container on every call; nothing is cached between
    // calls.
    OsgiContainerManager osgi =
        (OsgiContainerManager) ContainerManager.getComponent("osgiContainerManager");
    if (osgi == null) {
      log.error("OSGI Not Found");
      return Optional.empty();
    }

    Bundle[] bundles = osgi.getBundles();
    if (bundles == null) {
      log.error(bundleSymbolicName + " : osgi.getBundles returns null");
      return Optional.empty();
    }

    // Once a bundle matches, a null context, a lookup error or a null service ends the search with
    // empty. Only a matching bundle with no matching service reference lets the loop go on to
    // later bundles.
    for (Bundle bundle : bundles) {
      // The same name must also be the context's service-name property below.
      if (bundle != null && bundleSymbolicName.equals(bundle.getSymbolicName())) {
        BundleContext bundleContext = bundle.getBundleContext();
        if (bundleContext == null) {
          log.error(bundleSymbolicName + " : bundleContext is null");
          return Optional.empty();
        }
        ServiceReference[] serviceReferences;
        try {
            // A null filter returns every service registered under the ApplicationContext class
            // name, including those of other bundles. That is why the service-name property is
            // checked below.
            serviceReferences =
                bundleContext.getAllServiceReferences(ApplicationContext.class.getName(), null);
        } catch (InvalidSyntaxException e) {
            log.error(e, "Can't get application context.");
            return Optional.empty();
        }
        if (serviceReferences == null) {
          log.error(bundleSymbolicName + " : bundleContext.getAllServiceReferences returns null");
          return Optional.empty();
        }
        for (ServiceReference serviceReference : serviceReferences) {
          if (serviceReference != null) {
            Object serviceNameProperty =
                    serviceReference.getProperty("org.springframework.context.service.name");
            if (bundleSymbolicName.equals(serviceNameProperty)) {
              Object service = bundleContext.getService(serviceReference);
              if (service == null) {
                log.error(bundleSymbolicName + " : bundleContext.getService returns null");
                return Optional.empty();
              }
              return Optional.of((ApplicationContext) service);
            }
          }
        }
      }
    }
    return Optional.empty();
  }
}
