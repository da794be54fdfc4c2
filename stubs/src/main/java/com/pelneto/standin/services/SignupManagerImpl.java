// Part of the stand-in Confluence host (not the real one): user sign-up options.
package com.pelneto.standin.services;

import com.atlassian.confluence.user.SignupManager;

/** Whether public sign-up is allowed at all is Settings.isDenyPublicSignup(). */
public class SignupManagerImpl implements SignupManager {
    private volatile boolean domainRestrictedSignupEnabled;
    private volatile String restrictedDomains = "";
    private volatile boolean emailSentOnInviteSignUp = true;

    @Override
    public boolean isDomainRestrictedSignupEnabled() {
        return domainRestrictedSignupEnabled;
    }

    public void setDomainRestrictedSignupEnabled(boolean enabled) {
        this.domainRestrictedSignupEnabled = enabled;
    }

    @Override
    public String getRestrictedDomains() {
        return restrictedDomains;
    }

    public void setRestrictedDomains(String restrictedDomains) {
        this.restrictedDomains = restrictedDomains;
    }

    @Override
    public boolean isEmailSentOnInviteSignUp() {
        return emailSentOnInviteSignUp;
    }

    public void setEmailSentOnInviteSignUp(boolean emailSentOnInviteSignUp) {
        this.emailSentOnInviteSignUp = emailSentOnInviteSignUp;
    }
}
