/*
 * Describes who is exempt from captcha checks. It returns the exclusion setting as readable text
 * and, only for group exclusion, a comma-separated list of the groups.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.cache.ThreadLocalCache;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.atlassian.confluence.setup.settings.beans.CaptchaSettings;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.util.List;

public class CaptchaExcludeSettingsTransformer implements Transformer {
    private final SettingsManager settingsManager;

    public CaptchaExcludeSettingsTransformer(SettingsManager settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Override
    public List<String> transform(List<String> args) {
        // Takes no arguments, so any argument throws IllegalArgumentException.
        Preconditions.checkArgument(args.isEmpty());

        // The thread-local cache is flushed so the captcha settings are not read from a copy
        // cached earlier on this thread.
        ThreadLocalCache.flush();
        CaptchaSettings settings = settingsManager.getGlobalSettings().getCaptchaSettings();
        String exclude = null;
        String groups = null;
        // A switch on a String throws NullPointerException if getExclude returns null.
        switch (settings.getExclude()) {
          case "none":
            exclude = "No one (everyone will see captchas)";
            break;
          case "registered":
            exclude = "Signed in users";
            break;
          case "groups":
            exclude = "Members of the following groups";
            // For example, groups "a" and "b" give the values "Members of the following groups"
            // and "a, b".
            groups = Joiner.on(", ").join(settings.getCaptchaGroups());
            break;
          default:
            // An unrecognised setting is passed through unchanged as the first value.
            exclude = settings.getExclude();
        }
        
        // groups stays null in every case except "groups", and ConvertionUtils.values decides how
        // that null is handled.
        return ConvertionUtils.values(exclude, groups);
    }
}
