package com.pelneto.servlet.jakarta.util;

import com.pelneto.auditor.common.util.UrlDecoder;
import com.google.common.base.Preconditions;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.net.InetAddresses;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * Utilities for working with HttpRequests.
 */
@SuppressWarnings({"squid:S2226", "squid:S1166"})
public class RequestUtils {
    private static final String X_FORWARDED_FOR_HEADER = "X-Forwarded-For";
    private static final String X_CLIENT_IP = "X-Client-IP";
    public static final String PARAM_SORT_PARAMS = "sortParams";
    public static final String ID_PARAM = "id";
    public static final String ISSUE_KEY_JSON_PARAM = "key";

    /**
     * Returns a {@link ListMultimap} of all headers in a http request.
     * @param req http request
     * @return a multimap of headers in the request
     */
    public static ListMultimap<String, String> getHeadersMultimap(HttpServletRequest req) {
        ListMultimap<String, String> result = LinkedListMultimap.create();

        Enumeration<String> headerNames = req.getHeaderNames();
        while (headerNames.hasMoreElements()) {
            String name = headerNames.nextElement();
            Enumeration<String> headerValues = req.getHeaders(name);
            while (headerValues.hasMoreElements()) {
                result.put(name, headerValues.nextElement());
            }
        }
        return result;
    }

    /**
     * Returns a {@link ListMultimap} of all parameters in a http request.
     * @param req http request
     * @return a multimap of parameter values in the request
     */
    public static ListMultimap<String, String> getParametersMultimap(HttpServletRequest req) {
        Map<String, String[]> parameterMap = req.getParameterMap();
        ListMultimap<String, String> result = LinkedListMultimap.create();

        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            for (String value : entry.getValue()) {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }

    /**
     * Returns a {@link ListMultimap} that is parsed from the post data parameters string.
     * String should be in standard form name1=value1&name2=value2 ... Text "..." is shown here too to
     * indicate that there can be other parameters in the string, but our focus is just getting of the parameters
     * names and values.
     * @param paramsString parameters string
     * @return a multimap of parameter values in the request
     */
    public static ListMultimap<String, String> parsePostDataParameters(String paramsString) {
        Preconditions.checkNotNull(paramsString);
        ListMultimap<String, String> result = LinkedListMultimap.create();

        String[] tokens = paramsString.split("&");
        for (String token : tokens) {
            // only the first "=" splits, so values may hold "=" or be empty; both sides are decoded
            String[] pair = token.split("=", 2);
            if (pair.length == 2) {
                result.put(UrlDecoder.decode(pair[0]), UrlDecoder.decode(pair[1]));
            }
        }
        return result;
    }

    /**
     * The function extracts the IP address from an HTTP request.
     * If there is no HTTP request, "-" is returned.
     * In case of a Proxy or Load Balancer on this machine, the function gets the "X-Forwarded-For" or "X-Client-IP"
     * header from the {@link HttpServletRequest}. If such header is missing, or the request comes from elsewhere,
     * {@link HttpServletRequest#getRemoteAddr()} is returned.
     *
     * @param httpRequest - HTTP request containing the user's request for the events
     *
     * @return IP address of the client performing request
     */
    public static String extractIpAddress(@Nullable HttpServletRequest httpRequest) {
        String result = "-";

        if (httpRequest == null) {
            return result;
        }
        // Forwarding headers are taken only from a proxy on this machine: any other client can
        // send them with a value of its own choosing.
        String remoteAddress = httpRequest.getRemoteAddr();
        boolean fromLocalProxy = InetAddresses.isInetAddress(remoteAddress) && InetAddresses.forString(remoteAddress).isLoopbackAddress();
        return fromLocalProxy ? extractProxyIpAddress(httpRequest).orElse(remoteAddress) : remoteAddress;
    }

    // prefers "X-Forwarded-For" over "X-Client-IP" header as it is a de facto standard header for identifying
    // the originating IP address of a client connecting to a web server through an HTTP proxy or
    // load balancer.
    private static Optional<String> extractProxyIpAddress(HttpServletRequest httpRequest) {
        Optional<String> result = getClientIpHeaderValue(X_FORWARDED_FOR_HEADER, httpRequest);
        if (!result.isPresent()) {
            result = getClientIpHeaderValue(X_CLIENT_IP, httpRequest);
        }
        return result;
    }

    private static Optional<String> getClientIpHeaderValue(String header, HttpServletRequest httpRequest) {
        String remoteIpAddress = httpRequest.getHeader(header);

        if (remoteIpAddress != null) {
            return Optional.of(header.equals(X_FORWARDED_FOR_HEADER)
                               && remoteIpAddress.contains(",") ? remoteIpAddress.split(",")[0].trim()
                                                                : remoteIpAddress);
        }

        return Optional.empty();
    }

    private RequestUtils() { }
}
