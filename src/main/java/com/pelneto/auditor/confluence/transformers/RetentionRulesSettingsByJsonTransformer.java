/*
 * Turns four retention settings into readable sentences. The attachment and page version rules and
 * the trash rule arrive as JSON and are parsed with Gson into the nested rule classes. A boolean
 * flag chooses who may grant exemptions. The static formatters render each rule, and the four
 * strings are returned in argument order.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.gson.Gson;

import java.util.List;

public class RetentionRulesSettingsByJsonTransformer implements Transformer {

    @Override
    public List<String> transform(List<String> args) {
        // Gson fills the private final fields by reflection, so the JSON keys must match the field
        // names. For example, {"maxNumberOfVersions":5} renders as "Maximum number of versions to
        // keep - 5".
        Gson gson = new Gson();
        RetentionRule attachmentRetentionRule = gson.fromJson(args.get(0), RetentionRule.class);
        RetentionRule pageRetentionRule = gson.fromJson(args.get(1), RetentionRule.class);
        TrashRetentionRule trashRetentionRule = gson.fromJson(args.get(2), TrashRetentionRule.class);
        String attachmentRetentionRuleString = formatRetentionRule(attachmentRetentionRule);
        String pageRetentionRuleString = formatRetentionRule(pageRetentionRule);
        String trashRetentionRuleString = formatTrashRetentionRule(trashRetentionRule);
        // parseBoolean is false for anything except a case-insensitive "true", null included, so a
        // missing flag reports system administrators only.
        String exemptionPermission = Boolean.parseBoolean(args.get(3)) ? "System administrators and space administrators" : "System administrators only";
        return ConvertionUtils.values(attachmentRetentionRuleString, pageRetentionRuleString, trashRetentionRuleString, exemptionPermission);
    }

    private static String formatRetentionRule(RetentionRule rule) {
        // The version count takes precedence over age. A rule with maxNumberOfVersions 5 and
        // maxAge 30 reports only the version limit, and a rule with both values at zero gives
        // "Keep all".
        if (rule.maxNumberOfVersions != 0) {
            return "Maximum number of versions to keep - " + rule.maxNumberOfVersions;
        }
        if (rule.maxAge != 0) {
            // The unit is lower-cased for display: maxAge 30 with "DAYS" gives "Keep versions for
            // 30 days".
            return "Keep versions for " + rule.maxAge + " " + rule.ageUnit.toLowerCase();
        }
        return "Keep all";
    }

    private static String formatTrashRetentionRule(TrashRetentionRule rule) {
        // Only the keepAll flag decides here. false with maxDeletedAge 7 and "DAYS" gives "Keep
        // trash for 7 days".
        if (!rule.keepAll) {
            return "Keep trash for " + rule.maxDeletedAge + " " + rule.deletedAgeUnit.toLowerCase();
        }
        return "Keep all";
    }

    /**
     * Holds the parsed attachment and page version rules; its field names define the accepted JSON
     * keys.
     */
    private class RetentionRule {
        private final boolean keepAll;
        private final int maxNumberOfVersions;
        private final String ageUnit;
        private final int maxAge;

        private RetentionRule(boolean keepAll, int maxNumberOfVersions, String ageUnit, int maxAge) {
            this.keepAll = keepAll;
            this.maxNumberOfVersions = maxNumberOfVersions;
            this.ageUnit = ageUnit;
            this.maxAge = maxAge;
        }
    }

    /**
     * Holds the parsed trash rule; its field names define the accepted JSON keys, as for
     * RetentionRule.
     */
    private class TrashRetentionRule {
        private final String deletedAgeUnit;
        private final boolean keepAll;
        private final int maxDeletedAge;

        private TrashRetentionRule(String deletedAgeUnit, boolean keepAll, int maxDeletedAge) {
            this.deletedAgeUnit = deletedAgeUnit;
            this.keepAll = keepAll;
            this.maxDeletedAge = maxDeletedAge;
        }
    }
}
