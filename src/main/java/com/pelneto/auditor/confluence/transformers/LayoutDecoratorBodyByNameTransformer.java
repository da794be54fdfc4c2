/*
 * Returns the body of a custom layout decorator, given its name and an optional space key, as a
 * one-value row.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.core.PersistentDecorator;
import com.atlassian.confluence.themes.CustomLayoutManager;
import com.pelneto.auditor.common.transformers.Transformer;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class LayoutDecoratorBodyByNameTransformer implements Transformer
{
    private final CustomLayoutManager customLayoutManager;

    public LayoutDecoratorBodyByNameTransformer(CustomLayoutManager customLayoutManager)
    {
        this.customLayoutManager = customLayoutManager;
    }

    @Override
    public List<String> transform(List<String> args)
    {
        // The decorator name is required; an empty argument list fails here.
        String decoratorName = args.get(0);
        // Without a second argument the space key is null.
        String spaceKey = args.size() > 1 ? args.get(1) : null;
        // The text "< default >" is kept whenever no custom decorator exists for the name and
        // space, or its lookup returns null.
        String body = "< default >";
        if (customLayoutManager.hasCustomDecorator(spaceKey, decoratorName))
        {
            PersistentDecorator decorator = customLayoutManager.getPersistentDecorator(spaceKey, decoratorName);
            if (decorator != null)
            {
                body = decorator.getBody();
            }
        }
        return values(body);
    }
}
