/*
 * Finds client IP addresses, either from a given request or from the request currently being
 * handled.
 */
package com.pelneto.auditor.common.util;

import com.pelneto.auditor.common.rest.GenericHttpRequest;

public interface IpExtractor
{
    String extractIpAddress(GenericHttpRequest httpRequest);

    GenericHttpRequest getCurrentRequest();

    String getCurrentIp();
}
