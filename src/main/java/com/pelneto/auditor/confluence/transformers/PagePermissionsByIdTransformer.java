/*
 * Sums up who may view and edit a page as four comma-joined strings: viewing groups, viewing
 * users, editing groups and editing users. It plugs into the page lookup by id inherited from
 * PageParametersByIdTransformer. This class supplies the "permissions" label, the per-page value
 * and a four-null result from returnIfNull.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.core.ContentPermissionManager;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.ContentPermissionSet;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.List;

public class PagePermissionsByIdTransformer extends PageParametersByIdTransformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(PagePermissionsByIdTransformer.class);
    private final ContentPermissionManager contentPermissionManager;

    public PagePermissionsByIdTransformer(ContentPermissionManager contentPermissionManager, PageManager pageManager) {
        super(pageManager);
        this.contentPermissionManager = contentPermissionManager;
    }

    @Override
    public String parametersName() {
        return "permissions";
    }

    @Override
    public List<String> parametersValue(Page page) {
        // Names from every set of a given type are concatenated without removing duplicates, so a
        // group named in two View sets appears twice.
        List<ContentPermissionSet> viewPermissions = contentPermissionManager.getContentPermissionSets(page, "View");
        List<ContentPermissionSet> editPermissions = contentPermissionManager.getContentPermissionSets(page, "Edit");
        List<String> groupsThatCanView = new ArrayList<>();
        List<String> usersThatCanView = new ArrayList<>();
        List<String> groupsThatCanEdit = new ArrayList<>();
        List<String> usersThatCanEdit = new ArrayList<>();
        for (ContentPermissionSet contentPermissions : viewPermissions) {
            groupsThatCanView.addAll(contentPermissions.getGroupNames());
            usersThatCanView.addAll(contentPermissions.getUserNames());
        }
        for (ContentPermissionSet contentPermissions : editPermissions) {
            groupsThatCanEdit.addAll(contentPermissions.getGroupNames());
            usersThatCanEdit.addAll(contentPermissions.getUserNames());
        }
        // With no view restriction at all, the group column reads "Everyone" and the user column
        // stays empty. For example, no sets of either type gives "Everyone", "", "Everyone", "".
        if (groupsThatCanView.isEmpty() && usersThatCanView.isEmpty()) {
            groupsThatCanView.add("Everyone");
        }
        // The edit fallback is judged independently of the view one, so a page restricted only for
        // viewing still reports "Everyone" for editing.
        if (groupsThatCanEdit.isEmpty() && usersThatCanEdit.isEmpty()) {
            groupsThatCanEdit.add("Everyone");
        }
        return ConvertionUtils.values(Joiner.on(", ").join(groupsThatCanView),
                Joiner.on(", ").join(usersThatCanView),
                Joiner.on(", ").join(groupsThatCanEdit),
                Joiner.on(", ").join(usersThatCanEdit));
    }

    /**
     * Four nulls keep the same column count as parametersValue.
     */
    @Override
    public List<String> returnIfNull() {
        return ConvertionUtils.nullValues(4);
    }
}
