/*
 * Finds one content permission on a page by its id and reports its type, group name and user name.
 * transform parses the page id from the first argument and the permission id from the second.
 * getPermission then scans the page's View permission sets and, if nothing matches, its Edit sets.
 * When neither type holds the id, an error is logged and three nulls are returned.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.core.ContentPermissionManager;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.ContentPermission;
import com.atlassian.confluence.security.ContentPermissionSet;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.util.List;

public class PagePermissionParametersByIdTransformer implements Transformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(PagePermissionParametersByIdTransformer.class);
    private final ContentPermissionManager contentPermissionManager;
    private final PageManager pageManager;

    public PagePermissionParametersByIdTransformer(ContentPermissionManager contentPermissionManager, PageManager pageManager) {
        this.contentPermissionManager = contentPermissionManager;
        this.pageManager = pageManager;
    }

    @Override
    public List<String> transform(List<String> args) {
        // Both arguments go through parseLong without a catch, so a non-numeric value or null
        // makes transform throw NumberFormatException.
        Page page = pageManager.getPage(Long.parseLong(args.get(0)));
        long id = Long.parseLong(args.get(1));
        ContentPermission permission = getPermission(id, page, "View");
        if (permission == null) {
            permission = getPermission(id, page, "Edit");
        }
        if (permission == null) {
            log.error("Error obtaining page permission by ID: " + id);
            return ConvertionUtils.nullValues(3);
        }
        // When the permission has no user subject, the third value is null instead of failing on
        // the dereference.
        return ConvertionUtils.values(permission.getType(),
                permission.getGroupName(),
                permission.getUserSubject() == null ? null : permission.getUserSubject().getName());
    }

    /**
     * Returns the first permission with a matching id across all sets of the given type, or null
     * when none matches.
     */
    private ContentPermission getPermission(long id, Page page, String type) {
        for (ContentPermissionSet permissionSet : contentPermissionManager.getContentPermissionSets(page, type)) {
            for (ContentPermission permission : permissionSet) {
                if (permission.getId() == id) {
                    return permission;
                }
            }
        }
        return null;
    }
}
