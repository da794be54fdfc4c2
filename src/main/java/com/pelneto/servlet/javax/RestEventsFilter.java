/*
 * Servlet filter for REST calls. It reads the request body and builds a RequestData from user,
 * address, time, method, URL, parameters, headers, JSON and body, then asks the RequestProcessor
 * for an EventTemplate. A null template lets the request pass through with the plain response.
 * Otherwise the response is wrapped with the processor's error patterns, the chain runs, and the
 * captured ResponseData goes to postprocess. Auditing failures are logged and the chain still
 * runs; failures thrown by the chain itself arrive as ChainDoFilterException and are rethrown.
 */
package com.pelneto.servlet.javax;

import com.atlassian.annotations.security.AnonymousSiteAccess;
import com.pelneto.auditor.common.EventTemplate;
import com.pelneto.auditor.common.HostAppService;
import com.pelneto.auditor.common.RequestData;
import com.pelneto.auditor.common.RequestProcessor;
import com.pelneto.auditor.common.RequestType;
import com.pelneto.auditor.common.ResponseData;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.JsonProxy;
import com.pelneto.auditor.common.util.RequestBody;
import com.pelneto.auditor.common.util.UserUtils;
import com.pelneto.servlet.javax.util.RequestUtils;
import com.google.common.base.Strings;
import com.google.common.collect.ListMultimap;

import java.io.IOException;
import java.time.Instant;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

@AnonymousSiteAccess
public class RestEventsFilter implements Filter {
    private static final FormattingLogger log = FormattingLogger.getLogger(RestEventsFilter.class);

    private FilterConfig config;
    private final UserUtils userUtils;
    private final RequestProcessor requestProcessor;

    public RestEventsFilter(
            UserUtils userUtils,
            RequestProcessor requestProcessor,
            HostAppService hostAppService
    ) {
        this.userUtils = userUtils;
        this.requestProcessor = requestProcessor;
    }

    @Override
    public void init(FilterConfig config) throws ServletException {
        this.config = config;
    }

    @Override
    public void destroy() {
        this.config = null;
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

        // Non-HTTP traffic is passed on without auditing, because the HTTP casts below would fail.
        if (!(request instanceof HttpServletRequest) || !(response instanceof HttpServletResponse)) {
            log.info("Either request or response are non-HTTP." +
                    "Don't know how to deal with them, so just skipping.");
            chain.doFilter(request, response);
            return;
        }

        HttpServletRequestWrapper wrappedRequest;

        try {
            // The body-reading wrapper sits innermost with the compatibility wrapper around it;
            // the cast further down depends on this nesting.
            wrappedRequest = new RestReadingServletRequest((HttpServletRequest) request);
            wrappedRequest = new CompatibilityRequestWrapper(wrappedRequest);
        } catch (Exception e) {
            log.error(e);
            chain.doFilter(request, response);
            return;
        }

        try {
            String url = wrappedRequest.getRequestURI();

            String ipAddress = RequestUtils.extractIpAddress(wrappedRequest);
            User author = userUtils.getCurrentUser();
            // Parameters and headers are taken from the original request, not from the wrappers.
            ListMultimap<String, String> requestParameters = RequestUtils.getParametersMultimap((HttpServletRequest) request);
            ListMultimap<String, String> requestHeaders = RequestUtils.getHeadersMultimap((HttpServletRequest) request);
            Instant time = Instant.now();
            String method = wrappedRequest.getMethod();

            // getRequest on the outer wrapper yields the RestReadingServletRequest built above,
            // which is where the body text is read from.
            RestReadingServletRequest restReadingServletRequest = (RestReadingServletRequest) wrappedRequest.getRequest();

            String restBody = restReadingServletRequest.getBody();
            JsonProxy json = new JsonProxy(restBody);
            RequestBody body = new RequestBody(restBody);

            // a non-JSON body is treated as form-encoded parameters
            if (json.isEmpty() && !Strings.isNullOrEmpty(restBody)) {
                // putAll appends, so a name already in requestParameters keeps its earlier values
                // and gains the ones parsed from the body.
                requestParameters.putAll(RequestUtils.parsePostDataParameters(restBody));
            }

            RequestData requestData = new RequestData(
                    author, ipAddress, time, method, url, requestParameters, requestHeaders, json, body, RequestType.REST
            );

            EventTemplate eventTemplate;
            try {
                eventTemplate = requestProcessor.preprocess(requestData);
            } catch (Exception e) {
                // A preprocessing failure skips auditing, but the request still goes through the
                // wrapping helper, so chain exceptions are still rethrown below.
                log.error(e, "Error occurred preprocessing request data: " + requestData);
                WebEventsFilter.doFilterInsideTryBlock(wrappedRequest, response, chain);
                return;
            }

            // Only requests that produced a template get the status-exposing response wrapper and
            // a postprocess call.
            if (eventTemplate != null) {
                StatusExposingServletResponse wrappedResponse = new StatusExposingServletResponse((HttpServletResponse) response,
                        requestProcessor.getErrorPatterns());
                WebEventsFilter.doFilterInsideTryBlock(wrappedRequest, wrappedResponse, chain);
                ResponseData responseData = wrappedResponse.getResponseData();

                log.debug("Auditor action: %s, responseData: %s", url, responseData);

                try {
                    requestProcessor.postprocess(eventTemplate, requestData, responseData);
                } catch (Exception e) {
                    log.error(e, "Error occurred postprocessing request data: " + requestData);
                }
            } else {
                WebEventsFilter.doFilterInsideTryBlock(wrappedRequest, response, chain);
            }
        } catch (ChainDoFilterException e) {
            // rethrow what the filter chain itself threw
            try {
                // The cause is rethrown unchanged when it is an IOException, a ServletException or
                // unchecked; any other checked cause is wrapped in a RuntimeException to fit this
                // method's signature.
                throw (Exception) e.getCause();
            } catch (IOException | ServletException | RuntimeException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        } catch (Exception e) {
            // Any other exception from this block is logged, and the chain then runs with the
            // wrapped request and the original response.
            log.error(e, "Error processing REST request");
            chain.doFilter(wrappedRequest, response);
        }
    }
}
