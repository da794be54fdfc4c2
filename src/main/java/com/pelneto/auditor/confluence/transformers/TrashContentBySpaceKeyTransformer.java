/*
 * Looks up a space by key and reports two values: how many items its trash holds, and the titles
 * of those items joined with ", ", capped at 100. The trash manager is asked for one item more
 * than the cap. That extra item shows whether the trash overflows without counting the whole
 * trash.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.pages.TrashManager;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class TrashContentBySpaceKeyTransformer extends SingleArgumentTransformer {
    private static final int LIST_ITEMS_THRESHOLD = 100;

    private final TrashManager trashManager;
    private final SpaceManager spaceManager;

    public TrashContentBySpaceKeyTransformer(TrashManager trashManager, SpaceManager spaceManager) {
        this.trashManager = trashManager;
        this.spaceManager = spaceManager;
    }

    @Override
    public List<String> transform(String arg) {
        Space space = spaceManager.getSpace(arg);

        // Asking for LIST_ITEMS_THRESHOLD + 1 titles means a result of 101 proves there are more
        // than 100. The titles are copied into a mutable list so the extra one can be removed
        // below.
        List<String> items = new ArrayList<>(
                Lists.transform(trashManager.getTrashContents(space, 0, LIST_ITEMS_THRESHOLD + 1), ContentEntityObject::getTitle));

        String size, itemsString;

        // Example: with 101 titles fetched, size becomes "100+", the 101st title is dropped and ",
        // ..." is appended. With 3 titles, size is "3" and all three are joined.
        if (items.size() > LIST_ITEMS_THRESHOLD) {
            size = LIST_ITEMS_THRESHOLD + "+";

            items.remove(items.size() - 1);
            itemsString = Joiner.on(", ").join(items);
            itemsString += ", ...";
        } else {
            itemsString = Joiner.on(", ").join(items);
            size = String.valueOf(items.size());
        }

        return ConvertionUtils.values(size, itemsString);
    }

    @Override
    public List<String> returnIfNull() {
        return ConvertionUtils.nullValues(2);
    }
}
