/*
 * Parses a JSON configuration string and returns the access-token URL, the request-token URL, the
 * authorize URL and the outbound consumer key, in that order.
 */
package com.pelneto.auditor.common.transformers;

import java.util.List;

import org.json.simple.JSONObject;

import static com.pelneto.auditor.common.util.ConvertionUtils.nullValues;
import static com.pelneto.auditor.common.util.ConvertionUtils.values;
import static org.json.simple.JSONValue.parse;

/**
 * Extracts the OAuth endpoint URLs (access, request, authorize) and the outbound consumer key
 * from the link configuration.
 */
public class ApplicationLinkAuthenticationParametersByConfigParameterTransformer
        extends SingleArgumentTransformer {

    @Override
    public List<String> transform(String arg) {
        // A JSON value that is not an object makes this cast throw ClassCastException.
        JSONObject json = (JSONObject) parse(arg);
        // Dotted names are looked up as literal flat keys, not as nested paths, and a missing key
        // gives null in its slot.
        return values(
                json.get("serviceProvider.accessTokenUrl"),
                json.get("serviceProvider.requestTokenUrl"),
                json.get("serviceProvider.authorizeUrl"),
                json.get("consumerKey.outbound"));
    }

    @Override
    public List<String> returnIfNull() {
        // Four nulls, one for each value that transform returns.
        return nullValues(4);
    }

}
