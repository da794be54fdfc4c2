/*
 * Reports a whitelist rule's expression as its "expression" parameter, with the rule loaded by id
 * through the parent class. For application-link rules the stored expression is treated as a link
 * key and passed to the injected ApplicationLinkNameByKeyTransformer. When that transformer
 * returns a name, the name replaces the key.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.plugins.whitelist.WhitelistRule;
import com.atlassian.plugins.whitelist.WhitelistService;
import com.atlassian.plugins.whitelist.WhitelistType;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class WhitelistExpressionByIdTransformer extends WhitelistParametersByIdTransformer
{
    private final ApplicationLinkNameByKeyTransformer applicationLinkNameByKeyTransformer;

    public WhitelistExpressionByIdTransformer(
            WhitelistService whitelistService,
            ApplicationLinkNameByKeyTransformer applicationLinkNameByKeyTransformer)
    {
        super(whitelistService);

        this.applicationLinkNameByKeyTransformer = applicationLinkNameByKeyTransformer;
    }

    @Override
    public String parametersName()
    {
        return "expression";
    }

    @Override
    public List<String> parametersValue(WhitelistRule whitelist)
    {
        String expression = whitelist.getExpression();

        if (whitelist.getType() == WhitelistType.APPLICATION_LINK)
        {
            // Only the first element of the returned list is read; a null there leaves the raw
            // expression in place.
            String name = applicationLinkNameByKeyTransformer.transform(expression).get(0);

            // translate key to name if could
            if (name != null)
            {
                expression = name;
            }
        }

        return ConvertionUtils.values(expression);
    }
}
