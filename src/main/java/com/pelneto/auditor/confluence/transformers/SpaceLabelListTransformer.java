/*
 * Lists the team labels attached to a space as one comma-separated string. It takes exactly one
 * argument, the space key.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.labels.SpaceLabelManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.util.List;

public class SpaceLabelListTransformer extends SingleValueTransformer {

    private final SpaceLabelManager spaceLabelManager;

    public SpaceLabelListTransformer(SpaceLabelManager spaceLabelManager) {
        this.spaceLabelManager = spaceLabelManager;
    }

    @Override
    public String transformSingle(List<String> arguments) {
        // Any argument count other than one makes checkArgument throw IllegalArgumentException.
        Preconditions.checkArgument(arguments.size() == 1);

        String spaceKey = arguments.get(0);
        List<?> labels = spaceLabelManager.getTeamLabelsOnSpace(spaceKey);
        // Joins the labels using each one's toString. Two labels "a" and "b" give "a, b", and a
        // space with no labels gives an empty string.
        return Joiner.on(", ").join(labels);
    }

}
