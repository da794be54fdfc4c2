/*
 * Turns raw in-app notification settings into a row of five values: a description of the mode, the
 * active and inactive polling intervals, and the remote application's name and URL. Which input
 * positions are read depends on the mode in the first argument, and for remote mode the
 * application link parameters are resolved through the injected transformer.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.ApplicationLinkUpdateParametersByKeyTransformer;
import com.pelneto.auditor.common.transformers.Transformer;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class InAppNotificationSettingsParametersTransformer implements Transformer
{
    private final ApplicationLinkUpdateParametersByKeyTransformer applicationParametersTransformer;

    public InAppNotificationSettingsParametersTransformer(ApplicationLinkUpdateParametersByKeyTransformer applicationParametersTransformer)
    {
        this.applicationParametersTransformer = applicationParametersTransformer;
    }

    @Override
    public List<String> transform(List<String> args)
    {
        String type = args.get(0);
        String activePollingInterval = null;
        String inactivePollingInterval = null;
        String applicationName = null;
        String applicationUrl = null;

        // Switching on a null type throws a NullPointerException; an unlisted type passes through
        // as given, with every other value null.
        switch (type)
        {
            case "LOCAL":
                type = "In-app notifications are displayed for this Confluence instance";
                activePollingInterval = args.get(1);
                inactivePollingInterval = args.get(2);
                break;
            case "REMOTE":
                type = "Notifications from this Confluence server are sent to the remote application";
                // Only the fourth argument is read here; of the resolved parameters, the first is
                // the name and the third the URL.
                List<String> applicationParameters = applicationParametersTransformer.transform(args.get(3));
                applicationName = applicationParameters.get(0);
                applicationUrl = applicationParameters.get(2);
                break;
            case "NONE":
                type = "In-app notifications are disabled on this server";
                break;
        }
        return values(
            type,
            activePollingInterval,
            inactivePollingInterval,
            applicationName,
            applicationUrl
        );
    }
}
