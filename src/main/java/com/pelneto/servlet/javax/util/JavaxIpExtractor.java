/*
 * Supplies client IP addresses to shared code through IpExtractor. It delegates to RequestUtils
 * using either a javax request passed in as a GenericHttpRequest or the current request held by
 * the SAL HttpContext.
 */
package com.pelneto.servlet.javax.util;

import com.atlassian.sal.api.web.context.HttpContext;
import com.pelneto.auditor.common.rest.GenericHttpRequest;
import com.pelneto.auditor.common.util.IpExtractor;
import com.pelneto.servlet.javax.rest.JavaxHttpRequestAdapter;

public class JavaxIpExtractor implements IpExtractor {

    private final HttpContext httpContext;

    public JavaxIpExtractor(HttpContext httpContext) {
        this.httpContext = httpContext;
    }

    @Override
    public String extractIpAddress(GenericHttpRequest request) {
        // Only a JavaxHttpRequestAdapter carries a javax request to inspect. Any other
        // implementation gets the placeholder "-", the same value RequestUtils returns for a null
        // request.
        if (!(request instanceof JavaxHttpRequestAdapter)) {
            return "-";
        }
        JavaxHttpRequestAdapter javaxHttpRequest = (JavaxHttpRequestAdapter) request;

        return RequestUtils.extractIpAddress(javaxHttpRequest.getDelegate());
    }

    @Override
    public GenericHttpRequest getCurrentRequest() {
        return new JavaxHttpRequestAdapter(httpContext.getRequest());
    }

    @Override
    public String getCurrentIp() {
        return RequestUtils.extractIpAddress(httpContext.getRequest());
    }
}
