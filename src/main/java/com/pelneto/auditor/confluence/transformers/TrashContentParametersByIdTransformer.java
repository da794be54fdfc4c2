/*
 * Given a space key and a numeric content id, reports a type label and title for that content. It
 * does so only if the content is a deleted page, blog post or attachment in that space. The
 * content entity manager is fetched from the container on every call. An id that matches nothing
 * yields two nulls. An object that is not deleted, or that belongs to another space, also leaves
 * type and title null. Any other content class is logged as an error.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.core.ContentEntityManager;
import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.pages.Attachment;
import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.spring.container.ContainerManager;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.util.List;

public class TrashContentParametersByIdTransformer implements Transformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(TrashContentParametersByIdTransformer.class);

    @Override
    public List<String> transform(List<String> args) {
        ContentEntityManager contentEntityManager = (ContentEntityManager)
                ContainerManager.getComponent("contentEntityManager");

        String spaceKey = args.get(0);
        // args must hold at least two entries. Long.parseLong throws NumberFormatException for a
        // non-numeric id.
        long id = Long.parseLong(args.get(1));

        String type = null, title = null;

        ContentEntityObject entityObject = contentEntityManager.getById(id);

        if (entityObject == null) {
            return returnIfNull();
        }

        if (entityObject instanceof Page) {
            Page page = (Page) entityObject;

            if (page.isDeleted() && page.getSpaceKey().equals(spaceKey)) {
                type = "Page";
                title = page.getTitle();
            }
        } else if (entityObject instanceof BlogPost) {
            BlogPost blogPost = (BlogPost) entityObject;

            if (blogPost.isDeleted() && blogPost.getSpaceKey().equals(spaceKey)) {
                type = "Blog post";
                title = blogPost.getTitle();
            }
        } else if (entityObject instanceof Attachment) {
            Attachment attachment = (Attachment) entityObject;
            // Attachments reach their space through getSpace, which can be null, so it is checked
            // before the key comparison.
            Space space = attachment.getSpace();

            if (attachment.isDeleted() && space != null && space.getKey().equals(spaceKey)) {
                type = "Attachment";
                title = attachment.getTitle();
            }
        } else {
            log.error("Error obtaining trash content by parameters: " + args);
        }

        // When no branch matched, type and title are both still null here.
        return ConvertionUtils.values(type, title);
    }

    public List<String> returnIfNull() {
        return ConvertionUtils.nullValues(2);
    }
}
