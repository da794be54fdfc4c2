/*
 * Maps decorator template paths to the layout names shown to users, covering twelve templates: the
 * general and page decorators, the two comment layouts and the space and page export templates.
 * The builder keeps insertion order and rejects a repeated key at build time, so each path must
 * appear once.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.KeyValueMapTransformer;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class LayoutDecoratorUiNameBySystemNameTransformer extends KeyValueMapTransformer
{
    private static final Map<String, String> MAP =
    ImmutableMap.<String, String>builder()
        .put("decorators/main.vmd", "Main Layout")
        .put("decorators/global.vmd", "Global Layout")
        .put("decorators/popup.vmd", "Popup Layout")
        .put("decorators/printable.vmd", "Printable Layout")
        .put("decorators/admin.vmd", "Admin Layout")
        .put("decorators/space.vmd", "Space Layout")
        .put("decorators/page.vmd", "Page Layout")
        .put("decorators/blogpost.vmd", "Blog Post Layout")
        .put("decorators/components/sharedcomments.vmd", "Classic Comments Layout")
        .put("decorators/components/comments.vmd", "Comments Layout")
        .put("com/atlassian/confluence/spaces/Space.htmlexport.vm", "Space Export Layout")
        .put("com/atlassian/confluence/pages/Page.htmlexport.vm", "Page Export Layout")
    .build();

    public LayoutDecoratorUiNameBySystemNameTransformer()
    {
        super(MAP);
    }
}
