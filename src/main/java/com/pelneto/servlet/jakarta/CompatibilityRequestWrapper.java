package com.pelneto.servlet.jakarta;

import com.pelneto.servlet.jakarta.util.RequestUtils;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.ObjectArrays;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import jakarta.servlet.http.HttpServletRequestWrapper;

/**
 * Once RestReadingServletRequest has read the body, the container can no longer parse a form
 * post from it. This wrapper serves the query parameters together with the form parameters of the
 * replayed body, so code after the filter sees the parameters it would have seen unfiltered.
 */
public class CompatibilityRequestWrapper extends HttpServletRequestWrapper {
    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";

    private final Map<String, String[]> parameters = new LinkedHashMap<>();

    public CompatibilityRequestWrapper(HttpServletRequestWrapper request) {
        super(request);
        parameters.putAll(request.getParameterMap());
        String contentType = request.getContentType();
        if (contentType != null && contentType.startsWith(FORM_CONTENT_TYPE)) {
            ListMultimap<String, String> form = RequestUtils.parsePostDataParameters(((RestReadingServletRequest) request).getBody());
            for (Map.Entry<String, Collection<String>> entry : form.asMap().entrySet()) {
                parameters.merge(entry.getKey(), entry.getValue().toArray(new String[0]),
                        (first, second) -> ObjectArrays.concat(first, second, String.class));
            }
        }
    }

    @Override
    public String getParameter(String name) {
        String[] values = parameters.get(name);
        return values == null || values.length == 0 ? null : values[0];
    }

    @Override
    public String[] getParameterValues(String name) {
        return parameters.get(name);
    }

    @Override
    public Enumeration<String> getParameterNames() {
        return Collections.enumeration(parameters.keySet());
    }

    @Override
    public Map<String, String[]> getParameterMap() {
        return Collections.unmodifiableMap(parameters);
    }
}
