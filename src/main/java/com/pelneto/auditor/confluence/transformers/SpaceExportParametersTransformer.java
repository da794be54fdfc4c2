/*
 * Turns the four raw parameters of a space export into four readable values: the export type,
 * whether comments are included, the exported page and the excluded page. Only a custom export
 * fills the last three. Page ids are converted to titles by the injected PageTitleByIdTransformer.
 * Every branch returns four values, and the ones a branch does not set stay null.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.Transformer;
import com.google.common.collect.Iterables;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class SpaceExportParametersTransformer implements Transformer {

    /**
     * Converts a page id argument into a single title for the exported and excluded page fields.
     */
    private final PageTitleByIdTransformer pageTitleByIdTransformer;

    public SpaceExportParametersTransformer(PageTitleByIdTransformer pageTitleByIdTransformer) {
        this.pageTitleByIdTransformer = pageTitleByIdTransformer;
    }

    /**
     * Converts list of parameters to human readable representation
     * @param args [contentOption, includeComments, exportedPageId, excludedPageId]
     * @return list of strings
     */
    @Override
    public List<String> transform(List<String> args) {
        String exportType = null;
        String includeComments = null;
        String exportedPages = null;
        String excludedPages = null;
        // The first argument decides which branch runs. Only the custom branch reads indices 1 to
        // 3, so four arguments are needed there.
        String contentOption = args.get(0);
        // For example, ["all", ...] gives ["Full space export", null, null, null]. ["custom",
        // null, "42", null] gives ["Custom export", "false", the title for page 42, "<None>"].
        switch (contentOption) {
            case "all":
                exportType = "Full space export";
                break;
            case "visibleOnly":
                exportType = "Normal export";
                break;
            default:
                exportType = "Custom export";

                // A missing include-comments value is reported as "false". Any value that is
                // present is copied through as given.
                includeComments = args.get(1) == null ? "false" : args.get(1);
                // getOnlyElement throws unless the page transformer returns exactly one element,
                // so that transformer must always answer with one value.
                exportedPages = (args.get(2) == null) ? "<None>"
                        : Iterables.getOnlyElement(pageTitleByIdTransformer.transform(args.get(2)));

                excludedPages = (args.get(3) == null) ? "<None>"
                        : Iterables.getOnlyElement(pageTitleByIdTransformer.transform(args.get(3)));
                break;
        }
        // The output positions follow the parameter order documented above, with the export type
        // first.
        return values(exportType, includeComments, exportedPages, excludedPages);
    }

}
