/*
 * Supplies client IP addresses to shared code from Jakarta requests. The address comes either from
 * a given request or from the current request held by the SAL HttpContext. Both paths end in
 * RequestUtils.extractIpAddress.
 */
package com.pelneto.servlet.jakarta.util;

import com.atlassian.sal.api.web.context.HttpContext;
import com.pelneto.auditor.common.rest.GenericHttpRequest;
import com.pelneto.auditor.common.util.IpExtractor;
import com.pelneto.servlet.jakarta.rest.JakartaHttpRequestAdapter;

public class JakartaIpExtractor implements IpExtractor {

    private final HttpContext httpContext;

    public JakartaIpExtractor(HttpContext httpContext) {
        this.httpContext = httpContext;
    }

    @Override
    public String extractIpAddress(GenericHttpRequest httpRequest) {
        // Only a Jakarta adapter carries a servlet request to read from. Any other request type,
        // including null, yields "-".
        if (!(httpRequest instanceof JakartaHttpRequestAdapter)) {
            return "-";
        }
        JakartaHttpRequestAdapter jakartaHttpRequest = (JakartaHttpRequestAdapter) httpRequest;
        return RequestUtils.extractIpAddress(jakartaHttpRequest.getDelegate());
    }

    @Override
    public GenericHttpRequest getCurrentRequest() {
        return new JakartaHttpRequestAdapter(httpContext.getRequest());
    }

    @Override
    public String getCurrentIp() {
        return RequestUtils.extractIpAddress(httpContext.getRequest());
    }
}
