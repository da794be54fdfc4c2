package com.pelneto.auditor.common.transformers;

import com.atlassian.applinks.api.EntityLink;
import com.atlassian.applinks.api.EntityLinkService;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.nullValues;
import static com.pelneto.auditor.common.util.ConvertionUtils.values;

/**
 * Looks up Entity Link name by link key.
 *
 * This is not a SingleArgumentTransformer as key is not a self-sufficient argument in this case. Subclasses
 * need to additionally provide the second argument required to obtain EntityLink.
 */
public abstract class EntityLinkNameByKeyTransformer implements Transformer {

    private final EntityLinkService entityLinkService;

    /**
     * Builds, from the arguments, the object whose entity links are searched.
     */
    public abstract Object getObject(List<String> args);

    public EntityLinkNameByKeyTransformer(EntityLinkService entityLinkService) {
        this.entityLinkService = entityLinkService;
    }

    @Override
    public List<String> transform(List<String> args) {
        // The first argument is always the link key; the rest are for getObject().
        String linkKey = args.get(0);
        for (EntityLink link : entityLinkService.getEntityLinks(getObject(args))) {
            // The first link with a matching key wins. No match gives one null.
            if (link.getKey().equals(linkKey)) {
                return values(link.getName());
            }
        }
        return nullValues(1);
    }

}
