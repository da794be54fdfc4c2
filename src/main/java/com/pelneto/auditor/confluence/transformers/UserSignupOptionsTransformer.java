/*
 * Reports the signup configuration as four values and ignores its arguments. The values are:
 * whether public signup is allowed, whether signup is domain-restricted, the restricted domains,
 * and whether an email is sent on invite signup.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.setup.settings.SettingsManager;
import com.atlassian.confluence.user.SignupManager;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class UserSignupOptionsTransformer implements Transformer {
    private final SignupManager signupManager;
    private final SettingsManager settingsManager;

    public UserSignupOptionsTransformer(SignupManager signupManager, SettingsManager settingsManager) {
        this.signupManager = signupManager;
        this.settingsManager = settingsManager;
    }

    @Override
    public List<String> transform(List<String> args) {
        // The first value inverts the global deny-public-signup setting, so true means public
        // signup is allowed.
        return ConvertionUtils.values(
                !settingsManager.getGlobalSettings().isDenyPublicSignup(),
                signupManager.isDomainRestrictedSignupEnabled(),
                signupManager.getRestrictedDomains(),
                signupManager.isEmailSentOnInviteSignUp()
        );
    }
}
