package com.pelneto.auditor.confluence;

import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.OptionalUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

import org.springframework.context.ApplicationContext;

/**
 * Gadget service is a class that service methods regarding gadget.
 */
public class GadgetService {
  private static final FormattingLogger log = FormattingLogger.getLogger(GadgetService.class);

    private Object subscribedGadgetFeedStore;

  /**
   * Fetched lazily and cached once found. Until the gadgets SPI context appears, every call tries
   * again.
   */
  private void loadBeansFromGadgetsSpiContext() {
    // This class is a helper for taking information about gadget. SubscribedGadgetFeedStore of
    // com.atlassian.confluence.plugins.gadgets.spi plugin is taken from an OSGi bundle with
    // loadBeansFromGadgetsSpiContext method.

    if (subscribedGadgetFeedStore == null) {
      ApplicationContext appCtx = OptionalUtils.parseOptionalValue(
              "gadgetsSpiAppCtx", OsgiUtils.getAppCtx("com.atlassian.confluence.plugins.gadgets.spi"));
      if (appCtx != null) {
        subscribedGadgetFeedStore = appCtx.getBean("subscribedGadgetFeedStore");
      }
    }
  }
  
  public Optional<String> getGadgetFeed(String id){
    loadBeansFromGadgetsSpiContext();
    // without the gadgets SPI plugin there is no feed to find
    if (subscribedGadgetFeedStore == null) {
      return Optional.empty();
    }

    try {
      // Called by reflection through getFeed(String). A missing method or an exception thrown
      // inside it is logged and gives empty.
      Method getGadgetFeedMethod = subscribedGadgetFeedStore.getClass().getMethod("getFeed", String.class);
      Object gadgetFeed = getGadgetFeedMethod.invoke(subscribedGadgetFeedStore, id);
      // String.valueOf turns a null feed into the text "null", so a present result does not
      // guarantee a feed.
      return Optional.of(String.valueOf(gadgetFeed));
    } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
        | InvocationTargetException e) {
      log.error(
          e,
          "Error occurred while getting gadget feed data from com.atlassian.confluence.plugins.gadgets SubscribedGadgetFeedStore class.");
      return Optional.empty();
    }
  }
}
