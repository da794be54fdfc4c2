/*
 * Looks up a gadget's feed URL by the gadget id passed as the only argument.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.confluence.GadgetService;

import java.util.List;
import java.util.Optional;

public class GadgetFeedUrlByIdTransformer extends SingleArgumentTransformer {

    private final GadgetService gadgetService;

    public GadgetFeedUrlByIdTransformer(GadgetService gadgetService) {
        this.gadgetService = gadgetService;
    }

    @Override
    public List<String> transform(String arg) {
        Optional<String> feedUrl = gadgetService.getGadgetFeed(arg);
        // An empty Optional from GadgetService yields the inherited returnIfNull() result. get()
        // is called only when a value is present, since it would throw on an empty Optional.
        return feedUrl.isPresent()
                ? ConvertionUtils.values(feedUrl.get())
                : returnIfNull();
    }
}
