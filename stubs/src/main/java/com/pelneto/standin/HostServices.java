// Part of the stand-in Confluence host (not the real one): creates and seeds the host's in-memory services.
package com.pelneto.standin;

import com.atlassian.applinks.api.ApplicationId;
import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.jmx.JmxSMTPMailServer;
import com.atlassian.confluence.pages.Attachment;
import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.templates.PageTemplate;
import com.atlassian.confluence.renderer.UserMacroConfig;
import com.atlassian.confluence.security.ContentPermission;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.extras.api.LicenseType;
import com.atlassian.extras.api.Organisation;
import com.atlassian.extras.api.ProductLicense;
import com.atlassian.mail.MailProtocol;
import com.atlassian.plugins.whitelist.WhitelistType;
import com.atlassian.spring.container.ContainerManager;
import com.pelneto.standin.services.AnalyticsConfigServiceImpl;
import com.pelneto.standin.services.ApplicationLinkServiceImpl;
import com.pelneto.standin.services.ColourSchemeManagerImpl;
import com.pelneto.standin.services.ContentEntityManagerImpl;
import com.pelneto.standin.services.ContentPermissionManagerImpl;
import com.pelneto.standin.services.CrowdDirectoryServiceImpl;
import com.pelneto.standin.services.CustomAppServiceImpl;
import com.pelneto.standin.services.CustomLayoutManagerImpl;
import com.pelneto.standin.services.CustomPageSettingsManagerImpl;
import com.pelneto.standin.services.EntityLinkServiceImpl;
import com.pelneto.standin.services.FormatSettingsManagerImpl;
import com.pelneto.standin.services.GroupManagerImpl;
import com.pelneto.standin.services.LicenseService;
import com.pelneto.standin.services.LocaleManagerImpl;
import com.pelneto.standin.services.MailServerManagerImpl;
import com.pelneto.standin.services.OsgiContainerManagerImpl;
import com.pelneto.standin.services.PageManagerImpl;
import com.pelneto.standin.services.PageTemplateManagerImpl;
import com.pelneto.standin.services.PersonalInformationManagerImpl;
import com.pelneto.standin.services.PluginAccessorImpl;
import com.pelneto.standin.services.SalUserManager;
import com.pelneto.standin.services.ScheduledJobManagerImpl;
import com.pelneto.standin.services.SettingsManagerImpl;
import com.pelneto.standin.services.ShortcutLinksManagerImpl;
import com.pelneto.standin.services.SignupManagerImpl;
import com.pelneto.standin.services.SpaceLabelManagerImpl;
import com.pelneto.standin.services.SpaceManagerImpl;
import com.pelneto.standin.services.SpacePermissionDefaultsStoreFactoryImpl;
import com.pelneto.standin.services.SpacePermissionManagerImpl;
import com.pelneto.standin.services.StylesheetManagerImpl;
import com.pelneto.standin.services.ThemeManagerImpl;
import com.pelneto.standin.services.TrashManagerImpl;
import com.pelneto.standin.services.UserAccessorImpl;
import com.pelneto.standin.services.UserDetailsManagerImpl;
import com.pelneto.standin.services.UserMacroLibraryImpl;
import com.pelneto.standin.services.WebhookServiceImpl;
import com.pelneto.standin.services.WhitelistServiceImpl;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.pelneto.standin.services.SpacePermissionManagerImpl.permission;

/**
 * Unlike a Confluence server, which loads its services and data from its database, every service
 * here is a new in-process object that create builds and fills with the same fixed users, spaces,
 * pages and settings on each call.
 */
public final class HostServices {
    /** Every space permission type, as Confluence names them. */
    private static final List<String> SPACE_PERMISSIONS = List.of("VIEWSPACE", "EDITSPACE", "EDITBLOG", "CREATEATTACHMENT",
            "COMMENT", "REMOVEPAGE", "REMOVEBLOG", "REMOVEATTACHMENT", "REMOVECOMMENT", "REMOVEOWNCONTENT", "REMOVEMAIL",
            "EXPORTSPACE", "SETPAGEPERMISSIONS", "SETSPACEPERMISSIONS");
    private static final List<String> MEMBER_SPACE_PERMISSIONS = List.of("VIEWSPACE", "EDITSPACE", "EDITBLOG",
            "CREATEATTACHMENT", "COMMENT", "REMOVEOWNCONTENT", "EXPORTSPACE");
    private static final String ADMINS = "confluence-administrators";
    private static final String USERS = "confluence-users";

    /**
     * Set only at the end of create, after seeding, so authenticate returns null for every login
     * until create has run, and a later create call replaces it with that call's new accessor.
     */
    private static volatile UserAccessorImpl users;

    private HostServices() {
    }

    /**
     * Creates all in-memory host services, seeded, and registers them by name in ContainerManager.
     * Keys are bean names (lowerCamel of the interface's simple name); each host interface is
     * implemented by exactly one value.
     */
    public static Map<String, Object> create(Path dataDir) {
        UserAccessorImpl userAccessor = new UserAccessorImpl();
        SpacePermissionManagerImpl spacePermissionManager = new SpacePermissionManagerImpl(userAccessor);
        ContentEntityManagerImpl contentEntityManager = new ContentEntityManagerImpl();
        // Within this class dataDir is used only for the backup path in defaultSettings; every
        // other setting starts at the fixed values written there, rather than at the values a
        // Confluence administrator saved.
        SettingsManagerImpl settingsManager = new SettingsManagerImpl(defaultSettings(dataDir));

        Map<String, Object> services = new LinkedHashMap<>();
        services.put("userAccessor", userAccessor);
        services.put("groupManager", new GroupManagerImpl(userAccessor));
        services.put("userManager", new SalUserManager(userAccessor, spacePermissionManager));
        services.put("userDetailsManager", new UserDetailsManagerImpl());
        services.put("personalInformationManager", new PersonalInformationManagerImpl());
        services.put("spacePermissionManager", spacePermissionManager);
        services.put("spacePermissionDefaultsStoreFactory", new SpacePermissionDefaultsStoreFactoryImpl());
        services.put("spaceManager", new SpaceManagerImpl());
        services.put("contentEntityManager", contentEntityManager);
        services.put("pageManager", new PageManagerImpl(contentEntityManager));
        services.put("trashManager", new TrashManagerImpl(contentEntityManager));
        services.put("contentPermissionManager", new ContentPermissionManagerImpl(contentEntityManager));
        services.put("pageTemplateManager", new PageTemplateManagerImpl());
        services.put("settingsManager", settingsManager);
        services.put("formatSettingsManager", new FormatSettingsManagerImpl());
        services.put("localeManager", new LocaleManagerImpl(settingsManager));
        services.put("signupManager", new SignupManagerImpl());
        services.put("analyticsConfigService", new AnalyticsConfigServiceImpl());
        services.put("colourSchemeManager", new ColourSchemeManagerImpl());
        services.put("themeManager", new ThemeManagerImpl());
        services.put("stylesheetManager", new StylesheetManagerImpl());
        services.put("customLayoutManager", new CustomLayoutManagerImpl());
        services.put("customPageSettingsManager", new CustomPageSettingsManagerImpl());
        services.put("spaceLabelManager", new SpaceLabelManagerImpl());
        services.put("shortcutLinksManager", new ShortcutLinksManagerImpl());
        services.put("userMacroLibrary", new UserMacroLibraryImpl());
        services.put("scheduledJobManager", new ScheduledJobManagerImpl());
        services.put("mailServerManager", new MailServerManagerImpl());
        services.put("pluginAccessor", new PluginAccessorImpl());
        services.put("applicationLinkService", new ApplicationLinkServiceImpl());
        services.put("entityLinkService", new EntityLinkServiceImpl());
        services.put("crowdDirectoryService", new CrowdDirectoryServiceImpl());
        services.put("whitelistService", new WhitelistServiceImpl());
        services.put("customAppService", new CustomAppServiceImpl());
        services.put("webhookService", new WebhookServiceImpl());
        services.put("osgiContainerManager", new OsgiContainerManagerImpl());
        services.put("licenseService", new LicenseService(defaultLicense()));

        seedUsers(services);
        seedContent(services);
        seedAdministration(services);

        services.forEach(ContainerManager::setComponent);
        users = userAccessor;
        return services;
    }

    /** HTTP Basic login: the seeded (or later added) user with that name and password, or null. */
    public static ConfluenceUser authenticate(String username, String password) {
        UserAccessorImpl current = users;
        return current == null || username == null ? null : current.authenticate(username, password);
    }

    /** Sets (or clears with null) the current user of this thread, for every service that asks for it. */
    public static void setCurrentUser(ConfluenceUser user) {
        AuthenticatedUserThreadLocal.set(user);
    }

    private static <T> T get(Map<String, Object> services, String name, Class<T> type) {
        return type.cast(services.get(name));
    }

    private static void seedUsers(Map<String, Object> services) {
        UserAccessorImpl accessor = get(services, "userAccessor", UserAccessorImpl.class);
        ConfluenceUser sysadmin = accessor.addUser("sysadmin", "Sam Sysadmin", "sysadmin@example.com", "sysadmin");
        ConfluenceUser admin = accessor.addUser("admin", "Ada Admin", "admin@example.com", "admin");
        accessor.addUser("user", "Uma User", "user@example.com", "user");
        accessor.addGroup(ADMINS);
        accessor.addGroup(USERS);
        for (String name : List.of("sysadmin", "admin")) {
            accessor.addMembership(ADMINS, name);
        }
        for (String name : List.of("sysadmin", "admin", "user")) {
            accessor.addMembership(USERS, name);
        }

        SpacePermissionManagerImpl permissions = get(services, "spacePermissionManager", SpacePermissionManagerImpl.class);
        for (String type : List.of("USECONFLUENCE", "CREATEEDITSPACE")) {
            permissions.savePermission(permission(type, ADMINS, null));
            permissions.savePermission(permission(type, USERS, null));
        }
        for (String type : List.of("PERSONALSPACE", "PROFILEATTACHMENTS", "UPDATEUSERSTATUS")) {
            permissions.savePermission(permission(type, USERS, null));
        }
        permissions.savePermission(permission("ADMINISTRATECONFLUENCE", ADMINS, null));
        permissions.savePermission(permission("ADMINISTRATECONFLUENCE", null, admin));
        permissions.savePermission(permission("SYSTEMADMINISTRATOR", null, sysadmin));

        UserDetailsManagerImpl details = get(services, "userDetailsManager", UserDetailsManagerImpl.class);
        String[] sysadminDetails = {"phone", "+1 555 0100", "im", "sysadmin@chat.example.com", "website",
            "https://www.example.com/~sysadmin", "position", "System administrator", "department", "IT", "location", "Head office"};
        for (int i = 0; i < sysadminDetails.length; i += 2) {
            details.setStringProperty(sysadmin, sysadminDetails[i], sysadminDetails[i + 1]);
        }
        details.setStringProperty(admin, "position", "Site administrator");
        details.setStringProperty(admin, "department", "IT");
        get(services, "personalInformationManager", PersonalInformationManagerImpl.class)
                .getOrCreatePersonalInformation(sysadmin).setBodyAsString("<p>I keep this site running.</p>");
    }

    private static void seedContent(Map<String, Object> services) {
        UserAccessorImpl accessor = get(services, "userAccessor", UserAccessorImpl.class);
        ContentEntityManagerImpl content = get(services, "contentEntityManager", ContentEntityManagerImpl.class);
        SpaceManagerImpl spaceManager = get(services, "spaceManager", SpaceManagerImpl.class);

        Space ds = space("DS", "Demonstration Space", "A space to try Confluence in.");
        for (String type : SPACE_PERMISSIONS) {
            ds.getPermissions().add(permission(type, ADMINS, null));
        }
        for (String type : MEMBER_SPACE_PERMISSIONS) {
            ds.getPermissions().add(permission(type, USERS, null));
        }
        ds.getPermissions().add(permission("VIEWSPACE", null, accessor.getUserByName("sysadmin")));
        ds.getPermissions().add(permission("SETSPACEPERMISSIONS", null, accessor.getUserByName("sysadmin")));
        ds.getPermissions().add(permission("VIEWSPACE", null, null));
        ds.setHomePage(page(content, 1001, "DS", "Demonstration Space Home", "<p>Welcome to the demonstration space.</p>"));
        page(content, 1002, "DS", "Getting started", "<p>Create a page, then edit it.</p>");
        page(content, 1003, "DS", "Meeting notes", "<p>Restricted notes.</p>");
        page(content, 1004, "DS", "Old draft", "<p>Deleted.</p>").setDeleted(true);
        blogPost(content, 1101, "DS", "Welcome to the demonstration space");
        blogPost(content, 1102, "DS", "Old announcement").setDeleted(true);
        attachment(content, 1201, ds, "diagram.png").setDeleted(true);
        attachment(content, 1202, ds, "report.pdf");
        spaceManager.saveSpace(ds);

        Space test = space("TEST", "Test Space", "A space for tests.");
        for (String type : SPACE_PERMISSIONS) {
            test.getPermissions().add(permission(type, ADMINS, null));
        }
        for (String type : List.of("VIEWSPACE", "EDITSPACE", "SETSPACEPERMISSIONS")) {
            test.getPermissions().add(permission(type, null, accessor.getUserByName("admin")));
        }
        for (String type : List.of("VIEWSPACE", "COMMENT")) {
            test.getPermissions().add(permission(type, null, accessor.getUserByName("user")));
        }
        test.setHomePage(page(content, 1301, "TEST", "Test Space Home", "<p>Home of the test space.</p>"));
        page(content, 1302, "TEST", "Test page", "<p>A page to change in tests.</p>");
        spaceManager.saveSpace(test);

        Space template = get(services, "spacePermissionDefaultsStoreFactory", SpacePermissionDefaultsStoreFactoryImpl.class)
                .createStore().getTemplateSpace();
        for (String type : SPACE_PERMISSIONS) {
            template.getPermissions().add(permission(type, ADMINS, null));
        }
        for (String type : MEMBER_SPACE_PERMISSIONS) {
            template.getPermissions().add(permission(type, USERS, null));
        }

        ContentPermissionManagerImpl restrictions = get(services, "contentPermissionManager", ContentPermissionManagerImpl.class);
        ContentPermission view = new ContentPermission();
        view.setId(5001);
        view.setType("View");
        view.setGroupName(ADMINS);
        restrictions.addContentPermission(1003, view);
        restrictions.addContentPermission(1003, "View", null, accessor.getUserByName("user"));
        restrictions.addContentPermission(1003, "Edit", null, accessor.getUserByName("admin"));

        PageTemplateManagerImpl templates = get(services, "pageTemplateManager", PageTemplateManagerImpl.class);
        templates.savePageTemplate(1, pageTemplate("Meeting notes", "Meeting notes", "Agenda, attendees and action items",
                "<h2>Agenda</h2><ul><li></li></ul>", null));
        templates.savePageTemplate(2, pageTemplate("Meeting notes (blueprint)", "Meeting notes", "Meeting notes blueprint template",
                "<h2>Attendees</h2><h2>Goals</h2>", "meeting-notes-blueprint"));

        get(services, "spaceLabelManager", SpaceLabelManagerImpl.class).addLabel("DS", "demo");
        get(services, "spaceLabelManager", SpaceLabelManagerImpl.class).addLabel("DS", "team");
    }

    private static void seedAdministration(Map<String, Object> services) {
        JmxSMTPMailServer smtp = new JmxSMTPMailServer();
        smtp.setName("Example SMTP server");
        smtp.setDefaultFrom("confluence@example.com");
        smtp.setFromName("${fullname} (Confluence)");
        smtp.setPrefix("[Confluence]");
        smtp.setMailProtocol(MailProtocol.SMTP);
        smtp.setHostname("smtp.example.com");
        smtp.setPort("25");
        smtp.setUsername("mailer");
        smtp.setPassword("mailer-secret");
        get(services, "mailServerManager", MailServerManagerImpl.class).store(1L, smtp);

        PluginAccessorImpl plugins = get(services, "pluginAccessor", PluginAccessorImpl.class);
        plugins.install("com.pelneto.confauditor", "Auditor for Confluence", "1.0");
        plugins.install("com.atlassian.confluence.plugins.confluence-create-content-plugin", "Confluence Create Content Plugin", "10.0.3");
        plugins.install("com.atlassian.confluence.plugins.gadgets", "Confluence Gadgets", "10.0.3");
        plugins.install("com.atlassian.troubleshooting.plugin-confluence", "Atlassian Troubleshooting and Support Tools", "1.55.0");
        plugins.install("com.atlassian.upm.atlassian-universal-plugin-manager-plugin", "Atlassian Universal Plugin Manager Plugin", "7.1.2");

        String jiraLinkId = "8835b6b9-5676-3de4-ad59-bbe987416662";
        get(services, "applicationLinkService", ApplicationLinkServiceImpl.class).store(new ApplicationId(jiraLinkId),
                ApplicationLinkServiceImpl.link("Jira", "http://jira.example.com", "http://jira.example.com", "applinks.jira", true));
        get(services, "entityLinkService", EntityLinkServiceImpl.class)
                .addEntityLink("DS", EntityLinkServiceImpl.link("DEMO", "Demo Project", true));

        List<String> allOperations = List.of("CREATE_USER", "UPDATE_USER", "DELETE_USER", "CREATE_GROUP", "UPDATE_GROUP",
                "DELETE_GROUP", "UPDATE_USER_ATTRIBUTE", "UPDATE_GROUP_ATTRIBUTE", "CREATE_ROLE", "UPDATE_ROLE", "DELETE_ROLE");
        CrowdDirectoryServiceImpl directories = get(services, "crowdDirectoryService", CrowdDirectoryServiceImpl.class);
        directories.store(1L, CrowdDirectoryServiceImpl.directory("Confluence Internal Directory", "INTERNAL",
                "com.atlassian.crowd.directory.InternalDirectory", allOperations,
                "user_encryption_method", "atlassian-security", "useNestedGroups", "false"));
        directories.store(2L, CrowdDirectoryServiceImpl.directory("Example LDAP", "CONNECTOR",
                "com.atlassian.crowd.directory.OpenLDAP", List.of("UPDATE_USER_ATTRIBUTE", "UPDATE_GROUP_ATTRIBUTE"),
                "ldap.url", "ldap://ldap.example.com:389", "ldap.userdn", "cn=admin,dc=example,dc=com",
                "ldap.password", "ldap-secret", "ldap.basedn", "dc=example,dc=com", "ldap.user.dn", "ou=people",
                "ldap.group.dn", "ou=groups", "ldap.secure", "false", "ldap.nestedgroups.disabled", "true",
                "ldap.pagedresults", "false", "ldap.pagedresults.size", "1000", "ldap.referral", "false",
                "ldap.relaxed.dn.standardisation", "true",
                "crowd.sync.group.membership.after.successful.user.auth.enabled", "true",
                "directory.cache.synchronise.interval", "3600", "ldap.read.timeout", "120000",
                "ldap.search.timelimit", "60000", "ldap.connection.timeout", "10000",
                "ldap.user.objectclass", "inetorgperson", "ldap.user.filter", "(objectclass=inetorgperson)",
                "ldap.user.username", "cn", "ldap.user.username.rdn", "cn", "ldap.user.firstname", "givenName",
                "ldap.user.lastname", "sn", "ldap.user.displayname", "displayName", "ldap.user.email", "mail",
                "ldap.user.password", "userPassword", "ldap.user.encryption", "sha", "ldap.external.id", "entryUUID",
                "ldap.group.objectclass", "groupOfUniqueNames", "ldap.group.filter", "(objectclass=groupOfUniqueNames)",
                "ldap.group.name", "cn", "ldap.group.description", "description", "ldap.group.usernames", "uniqueMember",
                "ldap.user.group", "memberOf", "ldap.usermembership.use", "false", "ldap.usermembership.use.for.groups", "false"));
        directories.store(3L, CrowdDirectoryServiceImpl.directory("Example Crowd", "CROWD",
                "com.atlassian.crowd.directory.RemoteCrowdDirectory", allOperations,
                "crowd.server.url", "http://crowd.example.com/crowd", "application.name", "confluence",
                "application.password", "crowd-secret", "crowd.server.http.timeout", "5000",
                "crowd.server.http.max.connections", "20", "useNestedGroups", "false",
                "crowd.sync.incremental.enabled", "true",
                "crowd.sync.group.membership.after.successful.user.auth.enabled", "true",
                "directory.cache.synchronise.interval", "3600"));

        WhitelistServiceImpl whitelist = get(services, "whitelistService", WhitelistServiceImpl.class);
        whitelist.store(1, WhitelistServiceImpl.rule("http://www.example.com/*", WhitelistType.WILDCARD_EXPRESSION, false, false));
        whitelist.store(2, WhitelistServiceImpl.rule(jiraLinkId, WhitelistType.APPLICATION_LINK, true, true));

        get(services, "webhookService", WebhookServiceImpl.class).store(1, WebhookServiceImpl.webhook("Page events",
                "http://hooks.example.com/confluence", Set.of("page_created", "page_updated"), true));

        CustomAppServiceImpl apps = get(services, "customAppService", CustomAppServiceImpl.class);
        apps.storeNew(CustomAppServiceImpl.app("Jira", "http://jira.example.com", false, List.of()));
        apps.storeNew(CustomAppServiceImpl.app("Company intranet", "http://intranet.example.com", false, List.of(USERS)));

        ColourSchemeManagerImpl colours = get(services, "colourSchemeManager", ColourSchemeManagerImpl.class);
        Map<String, String> dsLight = new LinkedHashMap<>(ColourSchemeManagerImpl.DEFAULT_LIGHT);
        dsLight.putAll(ColourSchemeManagerImpl.colours("topbarcolour", "#0747a6", "linkcolour", "#0052cc"));
        colours.saveColourScheme("DS", false, dsLight);
        Map<String, String> dsDark = new LinkedHashMap<>(ColourSchemeManagerImpl.DEFAULT_DARK);
        dsDark.putAll(ColourSchemeManagerImpl.colours("topbarcolour", "#161a1d", "linkcolour", "#85b8ff"));
        colours.saveColourScheme("DS", true, dsDark);

        get(services, "stylesheetManager", StylesheetManagerImpl.class).setSpaceStylesheet("DS", ".wiki-content h1 { color: #0747a6; }");
        get(services, "customLayoutManager", CustomLayoutManagerImpl.class)
                .saveOrUpdate("DS", "decorators/page.vmd", "<div class=\"ds-page\">$body</div>");
        get(services, "customPageSettingsManager", CustomPageSettingsManagerImpl.class)
                .saveSettings("DS", CustomPageSettingsManagerImpl.settings("Welcome to the demonstration space", "", "Demo footer"));
        get(services, "shortcutLinksManager", ShortcutLinksManagerImpl.class)
                .store("google", ShortcutLinksManagerImpl.link("http://www.google.com/search?q=", "Google Search"));

        UserMacroConfig macro = new UserMacroConfig();
        macro.setName("hello-world");
        macro.setTitle("Hello World");
        macro.setDescription("Says hello");
        macro.setCategories(Set.of("formatting"));
        macro.setBodyType("none");
        macro.setTemplate("<p>Hello, World!</p>");
        get(services, "userMacroLibrary", UserMacroLibraryImpl.class).store(macro.getName(), macro);

        ScheduledJobManagerImpl jobs = get(services, "scheduledJobManager", ScheduledJobManagerImpl.class);
        String[] crons = {"BackupJob", "0 0 2 * * ?", "clearOldMailErrorsJob", "0 0 0 * * ?",
            "ClearExpiredRememberMeTokensJob", "0 0 0 1 * ?", "DailyReportJob", "0 0 9 * * ?",
            "TrashHardRemovalScheduledJob", "0 0 3 * * ?", "purgeHistoryJob", "0 0 23 * * ?"};
        for (int i = 0; i < crons.length; i += 2) {
            jobs.store(crons[i], crons[i + 1]);
        }

        OsgiContainerManagerImpl osgi = get(services, "osgiContainerManager", OsgiContainerManagerImpl.class);
        OsgiContainerManagerImpl.SubscribedGadgetFeedStore feeds = new OsgiContainerManagerImpl.SubscribedGadgetFeedStore();
        feeds.addFeed("1", "http://jira.example.com/rest/gadgets/1.0/g/feed");
        osgi.addBundle("com.atlassian.confluence.plugins.gadgets.spi", Map.of("subscribedGadgetFeedStore", feeds));
        OsgiContainerManagerImpl.ContentBlueprintManager blueprints = new OsgiContainerManagerImpl.ContentBlueprintManager();
        blueprints.addBlueprint(UUID.fromString("2d1d7c8e-1b8f-4c3e-9f52-6a2b0f7d9c11"), "confluence.blueprints.meeting-notes.name");
        blueprints.addBlueprint(UUID.fromString("6a3e2f10-8c4d-4b7a-a1d2-3e4f5a6b7c8d"), "confluence.blueprints.how-to.name");
        osgi.addBundle("com.atlassian.confluence.plugins.confluence-create-content-plugin",
                Map.of("contentBlueprintManager", blueprints));
    }

    private static Settings defaultSettings(Path dataDir) {
        Settings s = new Settings();
        s.setSiteTitle("Confluence");
        s.setShowApplicationTitle(false);
        s.setDenyPublicSignup(true);
        s.setAttachmentDataStore("file.system.based.attachments.storage");
        s.setGlobalDefaultLocale("en_GB");
        s.getCustomHtmlSettings().setBeforeHeadEnd("");
        s.getCustomHtmlSettings().setAfterBodyStart("");
        s.getCustomHtmlSettings().setBeforeBodyEnd("");
        s.setAllowThreadedComments(true);
        s.setAllowRemoteApi(true);
        s.setEnableOpenSearch(true);
        s.setDraftSaveInterval(30000);
        s.setEnableQuickNav(true);
        s.setMaxSimultaneousQuickNavRequests(40);
        s.setDailyBackupFilePrefix("backup-");
        s.setDailyBackupDateFormatPattern("yyyy_MM_dd");
        // With a null dataDir the backup path is the relative "backups", not a path under any data
        // directory.
        s.setBackupPath(dataDir == null ? "backups" : dataDir.resolve("backups").toString());
        s.setBackupAttachmentsDaily(true);
        s.getCaptchaSettings().setExclude("registered");
        s.getCaptchaSettings().setCaptchaGroups(List.of());
        s.setBaseUrl("http://localhost:8090");
        s.setCustomContactMessage("");
        s.setShowContactAdministratorsForm(true);
        s.setIndexingLanguage("english");
        s.setDefaultEncoding("UTF-8");
        s.setAttachmentMaxSize(104857600L);
        s.setMaxAttachmentsInUI(5);
        s.getConfluenceHttpParameters().setEnabled(true);
        s.getConfluenceHttpParameters().setConnectionTimeout(10000);
        s.getConfluenceHttpParameters().setSocketTimeout(10000);
        s.getLoginManagerSettings().setEnableElevatedSecurityCheck(true);
        s.getLoginManagerSettings().setLoginAttemptsThreshold(3);
        s.setAddWildcardsToUserAndGroupSearches(true);
        s.setNofollowExternalLinks(true);
        s.setEmailAddressVisibility("email.address.public");
        s.setMaxRssItems(100);
        s.setRssTimeout(60);
        s.setPageTimeout(120);
        s.setWebSudoEnabled(true);
        s.setWebSudoTimeout(10);
        s.setAttachmentSecurityLevel("smart");
        s.setXsrfAddComments(true);
        s.setAntiXssMode(true);
        return s;
    }

    private static ProductLicense defaultLicense() {
        Organisation organisation = new Organisation();
        organisation.setName("Example Organisation");
        ProductLicense license = new ProductLicense();
        license.setOrganisation(organisation);
        license.setPurchaseDate(date(2024, 1, 15));
        license.setExpiryDate(date(2026, 1, 15));
        license.setLicenseType(LicenseType.COMMERCIAL);
        license.setMaximumNumberOfUsers(500);
        license.setSupportEntitlementNumber("SEN-L12345678");
        license.setServerId("B1CD-E2FG-H3IJ-K4LM");
        return license;
    }

    private static Date date(int year, int month, int day) {
        return Date.from(LocalDate.of(year, month, day).atStartOfDay().toInstant(ZoneOffset.UTC));
    }

    private static Space space(String key, String name, String description) {
        ContentEntityObject text = new ContentEntityObject();
        text.setTitle(name);
        text.setBodyAsString(description);
        Space space = new Space();
        space.setKey(key);
        space.setName(name);
        space.setDescription(text);
        space.setSpaceStatus("CURRENT");
        return space;
    }

    private static Page page(ContentEntityManagerImpl content, long id, String spaceKey, String title, String body) {
        Page page = new Page();
        page.setSpaceKey(spaceKey);
        page.setTitle(title);
        page.setBodyAsString(body);
        content.save(id, page);
        return page;
    }

    private static BlogPost blogPost(ContentEntityManagerImpl content, long id, String spaceKey, String title) {
        BlogPost post = new BlogPost();
        post.setSpaceKey(spaceKey);
        post.setTitle(title);
        post.setBodyAsString("<p>" + title + "</p>");
        content.save(id, post);
        return post;
    }

    private static Attachment attachment(ContentEntityManagerImpl content, long id, Space space, String fileName) {
        Attachment attachment = new Attachment();
        attachment.setSpace(space);
        attachment.setTitle(fileName);
        content.save(id, attachment);
        return attachment;
    }

    private static PageTemplate pageTemplate(String name, String title, String description, String content, String moduleKey) {
        PageTemplate template = new PageTemplate();
        template.setName(name);
        template.setTitle(title);
        template.setDescription(description);
        template.setBodyType("XHTML");
        template.setContent(content);
        template.setReferencingModuleKey(moduleKey);
        return template;
    }
}
