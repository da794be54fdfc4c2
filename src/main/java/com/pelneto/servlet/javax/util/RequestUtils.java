/*
 * Static helpers over javax servlet requests: they copy headers and parameters into ordered
 * multimaps, parse a form-encoded body into decoded pairs and work out the client IP address. The
 * IP path goes from extractIpAddress to extractProxyIpAddress to getClientIpHeaderValue. It
 * consults X-Forwarded-For before X-Client-IP, and only when the direct peer is a loopback
 * address.
 */
package com.pelneto.servlet.javax.util;

import com.pelneto.auditor.common.util.UrlDecoder;
import com.google.common.base.Preconditions;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.net.InetAddresses;

import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;

/**
 * Util class
 */
public class RequestUtils {

    private static final String X_FORWARDED_FOR_HEADER = "X-Forwarded-For";
    private static final String X_CLIENT_IP = "X-Client-IP";

    public static final String PARAM_SORT_PARAMS = "sortParams";
    public static final String ID_PARAM = "id";
    public static final String ISSUE_KEY_JSON_PARAM = "key";

    /**
     * A header name can carry several values; LinkedListMultimap keeps all of them, in the order
     * the container lists names and then values, instead of only the last one.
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
     * Copies every value of every parameter, so a repeated parameter such as a=1&a=2 yields two
     * entries under a.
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
     * Splits on & and drops any part without an =. For example, "a=1&flag&b=" gives a=1 and b with
     * an empty value, while flag is discarded. An empty string gives an empty result, and a null
     * body fails the precondition with a NullPointerException.
     */
    public static ListMultimap<String, String> parsePostDataParameters(String data) {
        Preconditions.checkNotNull(data);
        ListMultimap<String, String> result = LinkedListMultimap.create();
        for (String part : data.split("&")) {
            // only the first "=" splits, so values may hold "=" or be empty; both sides are decoded
            String[] pair = part.split("=", 2);
            if (pair.length == 2) {
                result.put(UrlDecoder.decode(pair[0]), UrlDecoder.decode(pair[1]));
            }
        }
        return result;
    }

    /**
     * A null request yields the placeholder "-", so callers get a printable value instead of null.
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
        // A loopback peer that sends no forwarding header is recorded as its own loopback address.
        return fromLocalProxy ? extractProxyIpAddress(httpRequest).orElse(remoteAddress) : remoteAddress;
    }

    private static Optional<String> extractProxyIpAddress(HttpServletRequest httpRequest) {
        // X-Forwarded-For wins whenever it is present, even when X-Client-IP is also sent.
        Optional<String> result = getClientIpHeaderValue(X_FORWARDED_FOR_HEADER, httpRequest);
        if (!result.isPresent()) {
            result = getClientIpHeaderValue(X_CLIENT_IP, httpRequest);
        }

        return result;
    }

    private static Optional<String> getClientIpHeaderValue(String headerName, HttpServletRequest httpRequest) {
        String headerValue = httpRequest.getHeader(headerName);

        if (headerValue != null) {
            return Optional.of(X_FORWARDED_FOR_HEADER.equals(headerName) && headerValue.contains(",")
                    ? headerValue.split(",")[0].trim()
                    : headerValue);
        }
        return Optional.empty();
    }

    private RequestUtils() {
    }
}
