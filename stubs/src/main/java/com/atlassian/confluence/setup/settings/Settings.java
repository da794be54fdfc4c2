// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.setup.settings;

import com.atlassian.confluence.setup.settings.beans.CaptchaSettings;
import com.atlassian.confluence.setup.settings.beans.LoginManagerSettings;

/**
 * Every field in this stub starts at Java's default of null, false or zero until a setter is
 * called, while Confluence's own Settings starts many of these values at non-zero defaults of its
 * own.
 */
public class Settings {
    private String siteTitle;
    private boolean showApplicationTitle;
    private boolean denyPublicSignup;
    private String attachmentDataStore;
    private String globalDefaultLocale;
    private CustomHtmlSettings customHtmlSettings = new CustomHtmlSettings();
    private String siteHomePage;
    private boolean allowThreadedComments;
    private boolean allowTrackbacks;
    private boolean allowRemoteApi;
    private boolean enableOpenSearch;
    private int draftSaveInterval;
    private boolean enableQuickNav;
    private int maxSimultaneousQuickNavRequests;
    private String dailyBackupFilePrefix;
    private String dailyBackupDateFormatPattern;
    private String backupPath;
    private boolean backupAttachmentsDaily;
    private CaptchaSettings captchaSettings = new CaptchaSettings();
    private String baseUrl;
    private String customContactMessage;
    private boolean showContactAdministratorsForm;
    private String indexingLanguage;
    private String defaultEncoding;
    private long attachmentMaxSize;
    private int maxAttachmentsInUI;
    private boolean gzippingResponse;
    private ConfluenceHttpParameters confluenceHttpParameters = new ConfluenceHttpParameters();
    private LoginManagerSettings loginManagerSettings = new LoginManagerSettings();
    private boolean externalUserManagement;
    private boolean addWildcardsToUserAndGroupSearches;
    private boolean nofollowExternalLinks;
    private boolean allowRemoteApiAnonymous;
    private boolean enableSpaceStyles;
    private boolean showSystemInfoIn500Page;
    private String emailAddressVisibility;
    private int maxRssItems;
    private int rssTimeout;
    private int pageTimeout;
    private boolean webSudoEnabled;
    private long webSudoTimeout;
    private String attachmentSecurityLevel;
    private boolean xsrfAddComments;
    private boolean antiXssMode;

    public String getSiteTitle() {
        return siteTitle;
    }

    public void setSiteTitle(String siteTitle) {
        this.siteTitle = siteTitle;
    }

    public boolean showApplicationTitle() {
        return showApplicationTitle;
    }

    public void setShowApplicationTitle(boolean showApplicationTitle) {
        this.showApplicationTitle = showApplicationTitle;
    }

    public boolean isDenyPublicSignup() {
        return denyPublicSignup;
    }

    public void setDenyPublicSignup(boolean denyPublicSignup) {
        this.denyPublicSignup = denyPublicSignup;
    }

    public String getAttachmentDataStore() {
        return attachmentDataStore;
    }

    public void setAttachmentDataStore(String attachmentDataStore) {
        this.attachmentDataStore = attachmentDataStore;
    }

    public String getGlobalDefaultLocale() {
        return globalDefaultLocale;
    }

    public void setGlobalDefaultLocale(String globalDefaultLocale) {
        this.globalDefaultLocale = globalDefaultLocale;
    }

    public CustomHtmlSettings getCustomHtmlSettings() {
        return customHtmlSettings;
    }

    public void setCustomHtmlSettings(CustomHtmlSettings customHtmlSettings) {
        this.customHtmlSettings = customHtmlSettings;
    }

    public String getSiteHomePage() {
        return siteHomePage;
    }

    public void setSiteHomePage(String siteHomePage) {
        this.siteHomePage = siteHomePage;
    }

    public boolean isAllowThreadedComments() {
        return allowThreadedComments;
    }

    public void setAllowThreadedComments(boolean allowThreadedComments) {
        this.allowThreadedComments = allowThreadedComments;
    }

    public boolean isAllowTrackbacks() {
        return allowTrackbacks;
    }

    public void setAllowTrackbacks(boolean allowTrackbacks) {
        this.allowTrackbacks = allowTrackbacks;
    }

    public boolean isAllowRemoteApi() {
        return allowRemoteApi;
    }

    public void setAllowRemoteApi(boolean allowRemoteApi) {
        this.allowRemoteApi = allowRemoteApi;
    }

    public boolean isEnableOpenSearch() {
        return enableOpenSearch;
    }

    public void setEnableOpenSearch(boolean enableOpenSearch) {
        this.enableOpenSearch = enableOpenSearch;
    }

    public int getDraftSaveInterval() {
        return draftSaveInterval;
    }

    public void setDraftSaveInterval(int draftSaveInterval) {
        this.draftSaveInterval = draftSaveInterval;
    }

    public boolean isEnableQuickNav() {
        return enableQuickNav;
    }

    public void setEnableQuickNav(boolean enableQuickNav) {
        this.enableQuickNav = enableQuickNav;
    }

    public int getMaxSimultaneousQuickNavRequests() {
        return maxSimultaneousQuickNavRequests;
    }

    public void setMaxSimultaneousQuickNavRequests(int maxSimultaneousQuickNavRequests) {
        this.maxSimultaneousQuickNavRequests = maxSimultaneousQuickNavRequests;
    }

    public String getDailyBackupFilePrefix() {
        return dailyBackupFilePrefix;
    }

    public void setDailyBackupFilePrefix(String dailyBackupFilePrefix) {
        this.dailyBackupFilePrefix = dailyBackupFilePrefix;
    }

    public String getDailyBackupDateFormatPattern() {
        return dailyBackupDateFormatPattern;
    }

    public void setDailyBackupDateFormatPattern(String dailyBackupDateFormatPattern) {
        this.dailyBackupDateFormatPattern = dailyBackupDateFormatPattern;
    }

    public String getBackupPath() {
        return backupPath;
    }

    public void setBackupPath(String backupPath) {
        this.backupPath = backupPath;
    }

    public boolean isBackupAttachmentsDaily() {
        return backupAttachmentsDaily;
    }

    public void setBackupAttachmentsDaily(boolean backupAttachmentsDaily) {
        this.backupAttachmentsDaily = backupAttachmentsDaily;
    }

    public CaptchaSettings getCaptchaSettings() {
        return captchaSettings;
    }

    public void setCaptchaSettings(CaptchaSettings captchaSettings) {
        this.captchaSettings = captchaSettings;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getCustomContactMessage() {
        return customContactMessage;
    }

    public void setCustomContactMessage(String customContactMessage) {
        this.customContactMessage = customContactMessage;
    }

    public boolean isShowContactAdministratorsForm() {
        return showContactAdministratorsForm;
    }

    public void setShowContactAdministratorsForm(boolean showContactAdministratorsForm) {
        this.showContactAdministratorsForm = showContactAdministratorsForm;
    }

    public String getIndexingLanguage() {
        return indexingLanguage;
    }

    public void setIndexingLanguage(String indexingLanguage) {
        this.indexingLanguage = indexingLanguage;
    }

    public String getDefaultEncoding() {
        return defaultEncoding;
    }

    public void setDefaultEncoding(String defaultEncoding) {
        this.defaultEncoding = defaultEncoding;
    }

    public long getAttachmentMaxSize() {
        return attachmentMaxSize;
    }

    public void setAttachmentMaxSize(long attachmentMaxSize) {
        this.attachmentMaxSize = attachmentMaxSize;
    }

    public int getMaxAttachmentsInUI() {
        return maxAttachmentsInUI;
    }

    public void setMaxAttachmentsInUI(int maxAttachmentsInUI) {
        this.maxAttachmentsInUI = maxAttachmentsInUI;
    }

    public boolean isGzippingResponse() {
        return gzippingResponse;
    }

    public void setGzippingResponse(boolean gzippingResponse) {
        this.gzippingResponse = gzippingResponse;
    }

    public ConfluenceHttpParameters getConfluenceHttpParameters() {
        return confluenceHttpParameters;
    }

    public void setConfluenceHttpParameters(ConfluenceHttpParameters confluenceHttpParameters) {
        this.confluenceHttpParameters = confluenceHttpParameters;
    }

    public LoginManagerSettings getLoginManagerSettings() {
        return loginManagerSettings;
    }

    public void setLoginManagerSettings(LoginManagerSettings loginManagerSettings) {
        this.loginManagerSettings = loginManagerSettings;
    }

    public boolean isExternalUserManagement() {
        return externalUserManagement;
    }

    public void setExternalUserManagement(boolean externalUserManagement) {
        this.externalUserManagement = externalUserManagement;
    }

    public boolean isAddWildcardsToUserAndGroupSearches() {
        return addWildcardsToUserAndGroupSearches;
    }

    public void setAddWildcardsToUserAndGroupSearches(boolean addWildcardsToUserAndGroupSearches) {
        this.addWildcardsToUserAndGroupSearches = addWildcardsToUserAndGroupSearches;
    }

    public boolean isNofollowExternalLinks() {
        return nofollowExternalLinks;
    }

    public void setNofollowExternalLinks(boolean nofollowExternalLinks) {
        this.nofollowExternalLinks = nofollowExternalLinks;
    }

    public boolean isAllowRemoteApiAnonymous() {
        return allowRemoteApiAnonymous;
    }

    public void setAllowRemoteApiAnonymous(boolean allowRemoteApiAnonymous) {
        this.allowRemoteApiAnonymous = allowRemoteApiAnonymous;
    }

    public boolean isEnableSpaceStyles() {
        return enableSpaceStyles;
    }

    public void setEnableSpaceStyles(boolean enableSpaceStyles) {
        this.enableSpaceStyles = enableSpaceStyles;
    }

    public boolean isShowSystemInfoIn500Page() {
        return showSystemInfoIn500Page;
    }

    public void setShowSystemInfoIn500Page(boolean showSystemInfoIn500Page) {
        this.showSystemInfoIn500Page = showSystemInfoIn500Page;
    }

    public String getEmailAddressVisibility() {
        return emailAddressVisibility;
    }

    public void setEmailAddressVisibility(String emailAddressVisibility) {
        this.emailAddressVisibility = emailAddressVisibility;
    }

    public int getMaxRssItems() {
        return maxRssItems;
    }

    public void setMaxRssItems(int maxRssItems) {
        this.maxRssItems = maxRssItems;
    }

    public int getRssTimeout() {
        return rssTimeout;
    }

    public void setRssTimeout(int rssTimeout) {
        this.rssTimeout = rssTimeout;
    }

    public int getPageTimeout() {
        return pageTimeout;
    }

    public void setPageTimeout(int pageTimeout) {
        this.pageTimeout = pageTimeout;
    }

    public boolean getWebSudoEnabled() {
        return webSudoEnabled;
    }

    public void setWebSudoEnabled(boolean webSudoEnabled) {
        this.webSudoEnabled = webSudoEnabled;
    }

    public long getWebSudoTimeout() {
        return webSudoTimeout;
    }

    public void setWebSudoTimeout(long webSudoTimeout) {
        this.webSudoTimeout = webSudoTimeout;
    }

    public String getAttachmentSecurityLevel() {
        return attachmentSecurityLevel;
    }

    public void setAttachmentSecurityLevel(String attachmentSecurityLevel) {
        this.attachmentSecurityLevel = attachmentSecurityLevel;
    }

    public boolean isXsrfAddComments() {
        return xsrfAddComments;
    }

    public void setXsrfAddComments(boolean xsrfAddComments) {
        this.xsrfAddComments = xsrfAddComments;
    }

    public boolean isAntiXssMode() {
        return antiXssMode;
    }

    public void setAntiXssMode(boolean antiXssMode) {
        this.antiXssMode = antiXssMode;
    }
}
