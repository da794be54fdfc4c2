/*
 * Builds, once at construction, a single name-based lookup over the transformers handed to it, and
 * answers getByName from that lookup. Each transformer arrives already built as a constructor
 * argument. The constructor passes the identity transformer on its own and all the others in one
 * array to a GenericObjectManager, which then owns the lookup. getByName is the only behaviour and
 * forwards straight to that manager, so which transformer a name resolves to is decided there.
 * Nothing in this class changes after construction.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.GenericObjectManager;
import com.pelneto.auditor.common.ObjectManager;
import com.pelneto.auditor.common.transformers.ApplicationLinkAuthenticationParametersByConfigParameterTransformer;
import com.pelneto.auditor.common.transformers.ApplicationLinkAuthenticationTypeByParametersTransformer;
import com.pelneto.auditor.common.transformers.ApplicationLinkDetailsByKeyTransformer;
import com.pelneto.auditor.common.transformers.ApplicationLinkNameByKeyTransformer;
import com.pelneto.auditor.common.transformers.ApplicationLinkTypeByKeyTransformer;
import com.pelneto.auditor.common.transformers.ApplicationLinkTypeByLinkKeyTransformer;
import com.pelneto.auditor.common.transformers.ApplicationLinkUpdateParametersByKeyTransformer;
import com.pelneto.auditor.common.transformers.ApplicationNavigationLinkNameByIdTransformer;
import com.pelneto.auditor.common.transformers.ApplicationNavigationLinkPositionByIdTransformer;
import com.pelneto.auditor.common.transformers.ApplicationNavigationLinkUpdateParametersByIdTransformer;
import com.pelneto.auditor.common.transformers.AuditorLicenseDetailsTransformer;
import com.pelneto.auditor.common.transformers.AuditorSettingsTransformer;
import com.pelneto.auditor.common.transformers.CrowdDirectoryUpdateParametersByIdTransformer;
import com.pelneto.auditor.common.transformers.DateWithoutTimeTransformer;
import com.pelneto.auditor.common.transformers.DirectoryNameByIdTransformer;
import com.pelneto.auditor.common.transformers.FalseIfNullTransformer;
import com.pelneto.auditor.common.transformers.FilenameByRequestBodyTransformer;
import com.pelneto.auditor.common.transformers.HealthCheckNameByKeyTransformer;
import com.pelneto.auditor.common.transformers.IdentityTransformer;
import com.pelneto.auditor.common.transformers.LdapConnectionPoolConfigurationTransformer;
import com.pelneto.auditor.common.transformers.LdapDirectoryUpdateParametersByIdTransformer;
import com.pelneto.auditor.common.transformers.Log4jLevelByNameTransformer;
import com.pelneto.auditor.common.transformers.NoneIfNullTransformer;
import com.pelneto.auditor.common.transformers.OppositeBooleanValueTransformer;
import com.pelneto.auditor.common.transformers.PluginNameByKeyTransformer;
import com.pelneto.auditor.common.transformers.PluginVersionByKeyTransformer;
import com.pelneto.auditor.common.transformers.PluginVersionByNameTransformer;
import com.pelneto.auditor.common.transformers.PrimaryApplicationLinkTransformer;
import com.pelneto.auditor.common.transformers.RateLimitingDefaultCapacityTransformer;
import com.pelneto.auditor.common.transformers.RateLimitingRequestsPerNodeByJsonTransformer;
import com.pelneto.auditor.common.transformers.RateLimitingRequestsPerNodeByParamsTransformer;
import com.pelneto.auditor.common.transformers.RateLimitingTypeByCapacityTransformer;
import com.pelneto.auditor.common.transformers.RemoveQuotesTransformer;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.transformers.TransformerManager;
import com.pelneto.auditor.common.transformers.TrueIfPresentTransformer;
import com.pelneto.auditor.common.transformers.UsersFullNameByKeyTransformer;
import com.pelneto.auditor.common.transformers.WeekDayByNumberTransformer;
import com.pelneto.auditor.common.transformers.WhitelistDefaultSettingByKeyTransformer;
import com.pelneto.auditor.common.transformers.WhitelistExpressionByIdTransformer;
import com.pelneto.auditor.common.transformers.WhitelistTypeNameByKeyTransformer;
import com.pelneto.auditor.common.transformers.WhitelistUpdateParametersByIdTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;

import javax.annotation.Nullable;

/**
 * Callers work through the TransformerManager interface and see only names and the Transformer
 * type. As the other classes in this package show, a Transformer turns a list of string arguments
 * into a list of string values. Adding a transformer takes two edits in the constructor: a new
 * parameter and a matching entry in the array given to the GenericObjectManager. A parameter that
 * is neither placed in the array nor passed as the first argument never reaches the lookup, so
 * getByName can never return it.
 */
public class ConfluenceTransformerManager implements TransformerManager {

    private static final FormattingLogger log = FormattingLogger.getLogger(ConfluenceTransformerManager.class);

    /**
     * Final and assigned only in the constructor, so every getByName call goes to the same
     * ObjectManager instance built from the constructor arguments.
     */
    private final ObjectManager<Transformer> transformerManager;

    /**
     * Takes every transformer as a separate typed argument. These mix Confluence-specific classes
     * from this package with shared ones imported from the common transformers package. The
     * parameters and the array below are listed in the same order, so the two lists can be
     * compared line by line when adding or removing an entry. Two parameters,
     * requestsPerNodeByJsonTransformer and spaceAnalyticsPermissionsTransformer, are named
     * differently from their types, so match those by parameter name rather than by type.
     */
    public ConfluenceTransformerManager(
            IdentityTransformer identityTransformer,
            SpaceNameByKeyTransformer spaceNameByKeyTransformer,
            SpaceDescriptionByKeyTransformer spaceDescriptionByKeyTransformer,
            SpaceStatusByKeyTransformer spaceStatusByKeyTransformer,
            SpaceHomePageTitleByKeyTransformer spaceHomePageTitleByKeyTransformer,
            UserNameByKeyTransformer userNameByKeyTransformer,
            UsersFullNameByKeyTransformer usersFullNameByKeyTransformer,
            UserEmailByKeyOrNameTransformer userEmailByKeyOrNameTransformer,
            UserAdditionalDetailsByKeyTransformer userAdditionalDetailsByKeyTransformer,
            UserGroupListByNameTransformer userGroupListByNameTransformer,
            UsersFromListByGroupTransformer usersFromListByGroupTransformer,
            GlobalSecuritySettingsTransformer globalSecuritySettingsTransformer,
            GlobalGeneralSettingsTransformer globalGeneralSettingsTransformer,
            GlobalFurtherSettingsTransformer globalFurtherSettingsTransformer,
            GlobalBackupSettingsTransformer globalBackupSettingsTransformer,
            GlobalLanguageSettingsTransformer globalLanguageSettingsTransformer,
            MailServerNameByIdTransformer mailServerNameByIdTransformer,
            MailServerDetailsByIdTransformer mailServerDetailsByIdTransformer,
            GlobalThemeNameTransformer globalThemeNameTransformer,
            GlobalStylesheetTransformer globalStylesheetTransformer,
            GlobalLogoTransformer globalLogoTransformer,
            GlobalCustomHtmlSettingsTransformer globalCustomHtmlSettingsTransformer,
            GroupsByPermissionAndSpaceTransformer groupsByPermissionAndSpaceTransformer,
            UsersByPermissionAndSpaceTransformer usersByPermissionAndSpaceTransformer,
            AnonymousByPermissionAndSpaceTransformer anonymousByPermissionAndSpaceTransformer,
            SpaceThemeNameTransformer spaceThemeNameTransformer,
            SpaceStylesheetTransformer spaceStylesheetTransformer,
            SpaceLabelListTransformer spaceLabelListTransformer,
            SpaceLogoTransformer spaceLogoTransformer,
            PluginNameByKeyTransformer pluginNameByKeyTransformer,
            PluginVersionByKeyTransformer pluginVersionByKeyTransformer,
            PluginVersionByNameTransformer pluginVersionByNameTransformer,
            UserSignupOptionsTransformer userSignupOptionsTransformer,
            Log4jLevelNamesTransformer log4jLevelNamesTransformer,
            Log4jLevelByNameTransformer log4jLevelByNameTransformer,
            SiteTitleTransformer siteTitleTransformer,
            ApplicationLinkNameByKeyTransformer applicationLinkNameByKeyTransformer,
            ApplicationLinkTypeByLinkKeyTransformer applicationLinkTypeByLinkKeyTransformer,
            ApplicationLinkUpdateParametersByKeyTransformer applicationLinkUpdateParametersByKeyTransformer,
            ApplicationLinkTypeByKeyTransformer applicationLinkTypeByKeyTransformer,
            ApplicationLinkAuthenticationParametersByConfigParameterTransformer applicationLinkAuthenticationParametersByConfigParameterTransformer,
            ApplicationLinkAuthenticationTypeByParametersTransformer applicationLinkAuthenticationTypeByParametersTransformer,
            HipChatNotificationTriggerByKeyTransformer hipChatNotificationTriggerByKeyTransformer,
            PageTitleByIdTransformer pageTitleByIdTransformer,
            SpaceKeyByPageIdTransformer spaceKeyByPageIdTransformer,
            TrashContentParametersByIdTransformer trashContentParametersByIdTransformer,
            TrashContentBySpaceKeyTransformer trashContentBySpaceKeyTransformer,
            PagePermissionParametersByIdTransformer pagePermissionParametersByIdTransformer,
            PagePermissionsByIdTransformer pagePermissionsByIdTransformer,
            PageTemplateNameByIdTransformer pageTemplateNameByIdTransformer,
            PageTemplateUpdateParametersByIdTransformer pageTemplateUpdateParametersByIdTransformer,
            FalseIfNullTransformer falseIfNullTransformer,
            BlueprintNameByIdTransformer blueprintNameByIdTransformer,
            SpaceExportParametersTransformer spaceExportParametersTransformer,
            JobScheduleByIdTransformer jobScheduleByIdTransformer,
            WhitelistTypeNameByKeyTransformer whitelistTypeNameByKeyTransformer,
            WhitelistExpressionByIdTransformer whitelistExpressionByIdTransformer,
            WhitelistUpdateParametersByIdTransformer whitelistUpdateParametersByIdTransformer,
            OfficeConnectorWordButtonLocationByParameterTransformer officeConnectorWordButtonLocationByParameterTransformer,
            OfficeConnectorCacheStorageByParameterTransformer officeConnectorCacheStorageByParameterTransformer,
            DirectoryNameByIdTransformer directoryNameByIdTransformer,
            CrowdDirectoryUpdateParametersByIdTransformer crowdDirectoryUpdateParametersByIdTransformer,
            LdapDirectoryUpdateParametersByIdTransformer ldapDirectoryUpdateParametersByIdTransformer,
            CaptchaExcludeSettingsTransformer captchaExcludeSettingsTransformer,
            AttachmentStorageTransformer attachmentStorageTransformer,
            InAppNotificationSettingsParametersTransformer inAppNotificationSettingsParametersTransformer,
            LayoutDecoratorBodyByNameTransformer layoutDecoratorBodyByNameTransformer,
            ShortcutLinkDetailsByKeyTransformer shortcutLinkDetailsByKeyTransformer,
            HealthCheckNotificationsParameterByKeyTransformer healthCheckNotificationsParameterByKeyTransformer,
            LdapConnectionPoolConfigurationTransformer ldapConnectionPoolConfigurationTransformer,
            GadgetFeedUrlByIdTransformer gadgetFeedUrlByIdTransformer,
            ApplicationNavigationLinkNameByIdTransformer applicationNavigationLinkNameByIdTransformer,
            ApplicationNavigationLinkUpdateParametersByIdTransformer applicationNavigationLinkUpdateParametersByIdTransformer,
            AuditorSettingsTransformer auditorSettingsTransformer,
            SpaceLinkByKeyTransformer spaceLinkByKeyTransformer,
            ConfluenceLicenseDetailsTransformer confluenceLicenseDetailsTransformer,
            AuditorLicenseDetailsTransformer auditorLicenseDetailsTransformer,
            UsersByGroupNameTransformer usersByGroupNameTransformer,
            FilenameByRequestBodyTransformer filenameByRequestBodyTransformer,
            RetentionRulesSettingsByJsonTransformer retentionRulesSettingsByJsonTransformer,
            UserMacroDetailsByNameTransformer userMacroDetailsByNameTransformer,
            WebhookDetailsByIdTransformer webhookDetailsByIdTransformer,
            WebhookNameByIdTransformer webhookNameByIdTransformer,
            LayoutDecoratorUiNameBySystemNameTransformer layoutDecoratorUiNameBySystemNameTransformer,
            AnalyticsTransformer analyticsTransformer,
            ApplicationNavigationLinkPositionByIdTransformer applicationNavigationLinkPositionByIdTransformer,
            OppositeBooleanValueTransformer oppositeBooleanValueTransformer,
            MaintenanceBannerMessageTransformer maintenanceBannerMessageTransformer,
            RateLimitingTypeByCapacityTransformer rateLimitingTypeByCapacityTransformer,
            RateLimitingRequestsPerNodeByParamsTransformer rateLimitingRequestsPerNodeByParamsTransformer,
            RateLimitingRequestsPerNodeByJsonTransformer requestsPerNodeByJsonTransformer,
            RateLimitingDefaultCapacityTransformer rateLimitingDefaultCapacityTransformer,
            ScheduledJobNameByIdTransformer scheduledJobNameByIdTransformer,
            HealthCheckNameByKeyTransformer healthCheckNameByKeyTransformer,
            FileModificationDateByNumberTransformer fileModificationDateByNumberTransformer,
            MaximumFileSizeTransformer maximumFileSizeTransformer,
            ConfigurationFileNameByIdTransformer configurationFileNameByIdTransformer,
            WeekDayByNumberTransformer weekDayByNumberTransformer,
            TeamCalendarsDisplayTimeFormatTransformer teamCalendarsDisplayTimeFormatTransformer,
            CopySpaceTargetTransformer copySpaceTargetTransformer,
            SpaceAnalyticsPermissionsByJsonTransformer spaceAnalyticsPermissionsTransformer,
            ApplicationLinkDetailsByKeyTransformer applicationLinkDetailsByKeyTransformer,
            PrimarySpaceApplicationLinkTransformer primarySpaceApplicationLinkTransformer,
            PrimaryApplicationLinkTransformer primaryApplicationLinkTransformer,
            SpaceCustomPageSettingsByKeyTransformer spaceCustomPageSettingsByKeyTransformer,
            PageTemplateCategoryByIdTransformer pageTemplateCategoryByIdTransformer,
            RemoveQuotesTransformer removeQuotesTransformer,
            WhitelistDefaultSettingByKeyTransformer whitelistDefaultSettingByKeyTransformer,
            UserFullNameByNameTransformer userFullNameByNameTransformer,
            PageDetailsByFeedbackReportFileNameTransformer pageDetailsByFeedbackReportFileNameTransformer,
            SpaceNamesByKeysTransformer spaceNamesByKeysTransformer,
            DateWithoutTimeTransformer dateWithoutTimeTransformer,
            TrueIfPresentTransformer trueIfPresentTransformer,
            OldDarkColorSchemeColorsBySpaceKeyTransformer oldDarkColorSchemeColorsBySpaceKeyTransformer,
            NewDarkColorSchemeColorsBySpaceKeyTransformer newDarkColorSchemeColorsBySpaceKeyTransformer,
            OldColorSchemeColorsBySpaceKeyTransformer oldColorSchemeColorsBySpaceKeyTransformer,
            NewColorSchemeColorsBySpaceKeyTransformer newColorSchemeColorsBySpaceKeyTransformer,
            NoneIfNullTransformer noneIfNullTransformer
    ) {
        // The identity transformer reaches the manager as its own constructor argument, separate
        // from the array that holds every other transformer. No argument is checked for null here;
        // each is placed in the array exactly as received.
        transformerManager = new GenericObjectManager<>(
                identityTransformer,
                new Transformer[]{
                spaceNameByKeyTransformer,
                spaceDescriptionByKeyTransformer,
                spaceStatusByKeyTransformer,
                spaceHomePageTitleByKeyTransformer,
                userNameByKeyTransformer,
                usersFullNameByKeyTransformer,
                userEmailByKeyOrNameTransformer,
                userAdditionalDetailsByKeyTransformer,
                userGroupListByNameTransformer,
                usersFromListByGroupTransformer,
                globalSecuritySettingsTransformer,
                globalGeneralSettingsTransformer,
                globalFurtherSettingsTransformer,
                globalBackupSettingsTransformer,
                globalLanguageSettingsTransformer,
                mailServerNameByIdTransformer,
                mailServerDetailsByIdTransformer,
                globalThemeNameTransformer,
                globalStylesheetTransformer,
                globalLogoTransformer,
                globalCustomHtmlSettingsTransformer,
                groupsByPermissionAndSpaceTransformer,
                usersByPermissionAndSpaceTransformer,
                anonymousByPermissionAndSpaceTransformer,
                spaceThemeNameTransformer,
                spaceStylesheetTransformer,
                spaceLabelListTransformer,
                spaceLogoTransformer,
                pluginNameByKeyTransformer,
                pluginVersionByKeyTransformer,
                pluginVersionByNameTransformer,
                userSignupOptionsTransformer,
                log4jLevelNamesTransformer,
                log4jLevelByNameTransformer,
                siteTitleTransformer,
                applicationLinkNameByKeyTransformer,
                applicationLinkTypeByLinkKeyTransformer,
                applicationLinkUpdateParametersByKeyTransformer,
                applicationLinkTypeByKeyTransformer,
                applicationLinkAuthenticationParametersByConfigParameterTransformer,
                applicationLinkAuthenticationTypeByParametersTransformer,
                hipChatNotificationTriggerByKeyTransformer,
                pageTitleByIdTransformer,
                spaceKeyByPageIdTransformer,
                trashContentParametersByIdTransformer,
                trashContentBySpaceKeyTransformer,
                pagePermissionParametersByIdTransformer,
                pagePermissionsByIdTransformer,
                pageTemplateNameByIdTransformer,
                pageTemplateUpdateParametersByIdTransformer,
                falseIfNullTransformer,
                blueprintNameByIdTransformer,
                spaceExportParametersTransformer,
                jobScheduleByIdTransformer,
                whitelistTypeNameByKeyTransformer,
                whitelistExpressionByIdTransformer,
                whitelistUpdateParametersByIdTransformer,
                officeConnectorWordButtonLocationByParameterTransformer,
                officeConnectorCacheStorageByParameterTransformer,
                directoryNameByIdTransformer,
                crowdDirectoryUpdateParametersByIdTransformer,
                ldapDirectoryUpdateParametersByIdTransformer,
                captchaExcludeSettingsTransformer,
                attachmentStorageTransformer,
                inAppNotificationSettingsParametersTransformer,
                layoutDecoratorBodyByNameTransformer,
                shortcutLinkDetailsByKeyTransformer,
                healthCheckNotificationsParameterByKeyTransformer,
                ldapConnectionPoolConfigurationTransformer,
                gadgetFeedUrlByIdTransformer,
                applicationNavigationLinkNameByIdTransformer,
                applicationNavigationLinkUpdateParametersByIdTransformer,
                auditorSettingsTransformer,
                spaceLinkByKeyTransformer,
                confluenceLicenseDetailsTransformer,
                auditorLicenseDetailsTransformer,
                usersByGroupNameTransformer,
                filenameByRequestBodyTransformer,
                retentionRulesSettingsByJsonTransformer,
                userMacroDetailsByNameTransformer,
                webhookDetailsByIdTransformer,
                webhookNameByIdTransformer,
                layoutDecoratorUiNameBySystemNameTransformer,
                analyticsTransformer,
                applicationNavigationLinkPositionByIdTransformer,
                oppositeBooleanValueTransformer,
                maintenanceBannerMessageTransformer,
                rateLimitingTypeByCapacityTransformer,
                rateLimitingRequestsPerNodeByParamsTransformer,
                requestsPerNodeByJsonTransformer,
                rateLimitingDefaultCapacityTransformer,
                scheduledJobNameByIdTransformer,
                healthCheckNameByKeyTransformer,
                fileModificationDateByNumberTransformer,
                maximumFileSizeTransformer,
                configurationFileNameByIdTransformer,
                weekDayByNumberTransformer,
                teamCalendarsDisplayTimeFormatTransformer,
                copySpaceTargetTransformer,
                spaceAnalyticsPermissionsTransformer,
                applicationLinkDetailsByKeyTransformer,
                primarySpaceApplicationLinkTransformer,
                primaryApplicationLinkTransformer,
                spaceCustomPageSettingsByKeyTransformer,
                pageTemplateCategoryByIdTransformer,
                removeQuotesTransformer,
                whitelistDefaultSettingByKeyTransformer,
                userFullNameByNameTransformer,
                pageDetailsByFeedbackReportFileNameTransformer,
                spaceNamesByKeysTransformer,
                dateWithoutTimeTransformer,
                trueIfPresentTransformer,
                oldDarkColorSchemeColorsBySpaceKeyTransformer,
                newDarkColorSchemeColorsBySpaceKeyTransformer,
                oldColorSchemeColorsBySpaceKeyTransformer,
                newColorSchemeColorsBySpaceKeyTransformer,
                noneIfNullTransformer
                }
        );
    }

    /**
     * Resolves a transformer name to an instance. The result is whatever the ObjectManager built
     * in the constructor returns for that name, with no extra handling, caching or logging in this
     * class.
     */
    @Override
    public Transformer getByName(@Nullable String name) {
        // Pure delegation: a null name, which the @Nullable annotation allows, is passed straight
        // through. The outcome for a null or unrecognised name therefore rests entirely with the
        // manager.
        return transformerManager.getByName(name);
    }

}
