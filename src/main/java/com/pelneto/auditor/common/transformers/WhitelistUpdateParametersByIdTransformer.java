/*
 * Describes a whitelist rule as four "update parameters" values: expression, type label, inbound
 * flag and anonymous-access flag. The expression comes from the injected
 * WhitelistExpressionByIdTransformer, so application-link keys are turned into names the same way.
 * returnIfNull gives four nulls, which matches the length of that list.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.plugins.whitelist.WhitelistRule;
import com.atlassian.plugins.whitelist.WhitelistService;
import com.atlassian.plugins.whitelist.WhitelistType;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public class WhitelistUpdateParametersByIdTransformer extends WhitelistParametersByIdTransformer
{
    private final WhitelistExpressionByIdTransformer expressionByIdTransformer;

    public WhitelistUpdateParametersByIdTransformer(
            WhitelistService whitelistService,
            WhitelistExpressionByIdTransformer expressionByIdTransformer)
    {
        super(whitelistService);

        this.expressionByIdTransformer = expressionByIdTransformer;
    }

    @Override
    public String parametersName()
    {
        return "update parameters";
    }

    @Override
    public List<String> parametersValue(WhitelistRule whitelist)
    {
        List<String> expressionList = expressionByIdTransformer.parametersValue(whitelist);
        // An empty list becomes null, and values() keeps null as a null entry, so the expression
        // stays in the first position.
        String expression = expressionList.isEmpty() ? null : expressionList.get(0);

        // The values are, in order, the expression, the type label, the inbound flag and the
        // negated authentication flag, so the fourth value is "true" when no authentication is
        // required. A type missing from the map below gives null, and the booleans become "true"
        // or "false".
        return ConvertionUtils.values(
                expression,
                whitelistTypes.get(whitelist.getType()),
                whitelist.isAllowInbound(),
                !whitelist.isAuthenticationRequired()
        );
    }

    @Override
    public List<String> returnIfNull()
    {
        // Four matches the number of values built in parametersValue, so the two must change
        // together.
        return ConvertionUtils.nullValues(4);
    }

    /**
     * Keyed by the WhitelistType enum; a type not among these five maps to null in
     * parametersValue.
     */
    private static final Map<WhitelistType, String> whitelistTypes =
            ImmutableMap.of(
                    WhitelistType.APPLICATION_LINK, "Application link",
                    WhitelistType.DOMAIN_NAME, "Domain name",
                    WhitelistType.EXACT_URL, "Exact match",
                    WhitelistType.WILDCARD_EXPRESSION, "Wildcard expression",
                    WhitelistType.REGULAR_EXPRESSION, "Regular expression"
            );
}
