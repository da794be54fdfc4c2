/*
 * Gathers the global security settings into one row of seventeen values, combining the site
 * settings with their login manager settings. One flag, elevated security checking, is read from a
 * private field by reflection, so that value alone may be missing while the rest of the row is
 * still filled.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.cache.ThreadLocalCache;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.atlassian.confluence.setup.settings.beans.LoginManagerSettings;
import com.pelneto.auditor.common.transformers.Transformer;

import java.lang.reflect.Field;
import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;
import static com.google.common.base.Preconditions.checkArgument;

public class GlobalSecuritySettingsTransformer implements Transformer
{
    private final SettingsManager settingsManager;

    public GlobalSecuritySettingsTransformer(SettingsManager settingsManager)
    {
        this.settingsManager = settingsManager;
    }

    @Override
    public List<String> transform(List<String> args)
    {
        checkArgument(args.isEmpty());
        ThreadLocalCache.flush();
        Settings settings = settingsManager.getGlobalSettings();
        LoginManagerSettings loginManagerSettings = settings.getLoginManagerSettings();
        Boolean enableCaptcha;
        try
        {
            // The field is looked up by name on the runtime class; if it is absent or cannot be
            // read, the value is left null instead of failing the whole row.
            Field f = loginManagerSettings.getClass().getDeclaredField("enableElevatedSecurityCheck");
            f.setAccessible(true);
            enableCaptcha = (Boolean) f.get(loginManagerSettings);
        }
        catch (NoSuchFieldException | IllegalAccessException e)
        {
            enableCaptcha = null;
        }
        // The reflected flag sits eleventh, just before the login attempts threshold; the other
        // sixteen values come straight from the two settings objects.
        return values(
            settings.isExternalUserManagement(),
            settings.isAddWildcardsToUserAndGroupSearches(),
            settings.isNofollowExternalLinks(),
            settings.isAllowRemoteApiAnonymous(),
            settings.isEnableSpaceStyles(),
            settings.isShowSystemInfoIn500Page(),
            settings.getEmailAddressVisibility(),
            settings.getMaxRssItems(),
            settings.getRssTimeout(),
            settings.getPageTimeout(),
            enableCaptcha,
            loginManagerSettings.getLoginAttemptsThreshold(),
            settings.getWebSudoEnabled(),
            settings.getWebSudoTimeout(),
            settings.getAttachmentSecurityLevel(),
            settings.isXsrfAddComments(),
            settings.isAntiXssMode()
        );
    }
}
