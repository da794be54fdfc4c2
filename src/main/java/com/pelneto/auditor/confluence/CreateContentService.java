package com.pelneto.auditor.confluence;

import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.OptionalUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;
import java.util.UUID;

import org.springframework.context.ApplicationContext;

/**
 * Holds the create-content plugin's ContentBlueprintManager as a plain Object and calls it by
 * reflection, because the manager lives in another OSGi bundle.
 */
public class CreateContentService {
  private static final FormattingLogger log = FormattingLogger.getLogger(CreateContentService.class);

  private Object contentBlueprintManager;

  private void loadBeansFromCreateContentAppContext() {
    // This class is a helper for taking information about
    // com.atlassian.confluence.plugins.confluence-create-content-plugin plugin. Its
    // ContentBlueprintManager is taken from OSGi bundles with loadBeansFromCreateContentAppContext
    // method.

    if (contentBlueprintManager == null) {
      ApplicationContext appCtx = OptionalUtils.parseOptionalValue(
              "createContentAppCtx", OsgiUtils.getAppCtx("com.atlassian.confluence.plugins.confluence-create-content-plugin"));
      if (appCtx != null) {
        contentBlueprintManager = appCtx.getBean("contentBlueprintManager");
      }
    }
  }

  public Optional<String> getBlueprintName(UUID uuid){
    loadBeansFromCreateContentAppContext();
    // without the create-content plugin there is no blueprint to name
    if (contentBlueprintManager == null) {
      return Optional.empty();
    }

    try {
      // We get getBlueprintByIdMethod method, this method gets UUID object.

      Method getBlueprintByIdMethod = contentBlueprintManager.getClass().getMethod("getById", UUID.class);
      // With this invoke method, we get related blueprint object.
      Object blueprint = getBlueprintByIdMethod.invoke(contentBlueprintManager, uuid);
      // With getI18nNameKey, we get blueprint name key
      Method getNameMethod = blueprint.getClass().getMethod("getI18nNameKey");
      // This returns the i18n name key, not a translated name.
      return Optional.of(getNameMethod.invoke(blueprint).toString());
    } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
        | InvocationTargetException e) {
      log.error(
          e,
          "Error occurred while getting blueprint object data from confluence-create-content-plugin ContentBlueprintManager.");
      return Optional.empty();
    }
  }
}
