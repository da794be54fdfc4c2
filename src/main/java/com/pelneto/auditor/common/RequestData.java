/*
 * Holds the details of one incoming request: author, client IP, time, HTTP method, URL, request
 * type, and optional parameters, headers, parsed JSON body and raw body. There are no setters, so
 * values are fixed at construction. The shorter constructors chain down to the last one, filling
 * omitted parts with null and the type with WEB, so only the full constructor can build a request
 * of another type. Getters return the stored references as they are, and toString lists every
 * field for debug logging.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.JsonProxy;
import com.pelneto.auditor.common.util.Objects;
import com.pelneto.auditor.common.util.RequestBody;
import com.google.common.collect.ListMultimap;

import java.time.Instant;

import javax.annotation.Nullable;

/**
 * Domain object containing data related to a request (HTTP or REST).
 */
public class RequestData {
    private User author;
    private String ipAddress;
    private Instant time;
    private String method;
    private String url;
    /**
     * WEB unless the full constructor is given another value; the processor uses it to decide
     * whether slashes in a URL pattern may repeat.
     */
    private RequestType type;

    /**
     * Null when the caller has none; condition matching and argument lookup then skip the
     * parameter source instead of failing.
     */
    @Nullable
    private ListMultimap<String, String> requestParameters;

    /**
     * Null from the constructors that take no headers, in which case any HEADER condition
     * parameter fails to match.
     */
    @Nullable
    private ListMultimap<String, String> requestHeaders;

    /**
     * Parsed JSON body, looked up by key when the request parameters lack a name; null when
     * absent.
     */
    @Nullable
    private JsonProxy jsonBody;
    
	/**
	 * Raw body, read only by BODY-source arguments.
	 */
	@Nullable
	private RequestBody body;
	
    public RequestData(User author, String ipAddress, Instant time, String method, String url, 
        ListMultimap<String, String> requestParameters) {
        // Reaches the JsonProxy/RequestBody overload, so headers and both bodies stay null and the
        // type becomes WEB.
        this(author, ipAddress, time, method, url, requestParameters, null, (RequestBody)null);
    }
    
    public RequestData(User author, String ipAddress, Instant time, String method, String url, 
            ListMultimap<String, String> requestParameters, ListMultimap<String, String> requestHeaders) {
            // Passes both bodies as null and fixes the type to WEB.
            this(author, ipAddress, time, method, url, requestParameters, requestHeaders, null, (RequestBody)null, RequestType.WEB );
        }
    
    public RequestData(User author, String ipAddress, Instant time, String method, String url, 
    	ListMultimap<String, String> requestParameters, JsonProxy jsonBody, RequestBody body ) {
    	// Headers are left null here.
    	this(author, ipAddress, time, method, url, requestParameters, null, jsonBody, body);
    }
    
    public RequestData(User author, String ipAddress, Instant time, String method, String url,
    		ListMultimap<String, String> requestParameters, ListMultimap<String, String> requestHeaders, 
    		JsonProxy jsonBody, RequestBody body ) {
    	// Every overload except the full one ends here with type WEB.
    	this(author, ipAddress, time, method, url, requestParameters, requestHeaders, jsonBody, body, RequestType.WEB);
    }

    public RequestData(User author, String ipAddress, Instant time, String method, String url,
            ListMultimap<String, String> requestParameters, ListMultimap<String, String> requestHeaders,
            JsonProxy jsonBody, RequestBody body, RequestType type ) {
        this.author = author;
        this.ipAddress = ipAddress;
        this.time = time;
        this.method = method;
        this.url = url;
        this.type = type;
        this.requestParameters = requestParameters;
        this.requestHeaders = requestHeaders;
        this.jsonBody = jsonBody;
        this.body = body;
    }

    public User getAuthor() {
        return author;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Instant getTime() {
        return time;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public RequestType getType() {
		return type;
	}

	public ListMultimap<String, String> getRequestParameters() {
        return requestParameters;
    }

    public ListMultimap<String, String> getRequestHeaders() {
		return requestHeaders;
	}

	public JsonProxy getJsonBody() {
        return jsonBody;
    }
    
	public RequestBody getBody() {
		return body;
	}

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("author", author)
                .add("ipAddress", ipAddress)
                .add("time", time)
                .add("method", method)
                .add("url", url)
                .add("type", type)
                .add("requestParameters", requestParameters)
                .add("requestHeaders", requestHeaders)
                .add("jsonBody", jsonBody)
                .add("body", body)
                .toString();
    }
}
