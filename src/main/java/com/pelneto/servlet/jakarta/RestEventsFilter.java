/*
 * Audits REST calls. It wraps the request, reads the body through the wrapper, collects user,
 * address, parameters, headers and body into RequestData, and asks the RequestProcessor for an
 * event template. When a template comes back, the chain runs with a status-exposing response and
 * the resulting ResponseData goes to postprocess; otherwise the chain runs unaudited. Failures in
 * the auditing steps are logged and the request still goes down the chain, while exceptions from
 * the chain itself travel in ChainDoFilterException and are rethrown.
 */
package com.pelneto.servlet.jakarta;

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
import com.pelneto.servlet.jakarta.util.RequestUtils;
import com.google.common.base.Strings;
import com.google.common.collect.ListMultimap;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletRequestWrapper;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.time.Instant;

/**
 * A {@link Filter filter} that invokes {@link RequestProcessor#preprocess(RequestData)} and
 * {@link RequestProcessor#postprocess(EventTemplate, RequestData, ResponseData)} methods of
 * the {@link RequestProcessor processor} singleton.
 */
@AnonymousSiteAccess
public class RestEventsFilter implements Filter {
    private static final FormattingLogger log = FormattingLogger.getLogger(RestEventsFilter.class);

    private FilterConfig config;
    private final UserUtils userUtils;
    private final RequestProcessor requestProcessor;
    public RestEventsFilter(final UserUtils userUtils, final RequestProcessor requestProcessor, final HostAppService hostAppService) {
        this.userUtils = userUtils;
        this.requestProcessor = requestProcessor;
    }

    public void init(FilterConfig config) throws ServletException {
        this.config = config;
    }

    public void destroy() {
        this.config = null;
    }

    /**
     * Checks if {@code URL} and HTTP method are interesting for Auditor.
     * If so - invoke {@link RequestProcessor#preprocess(RequestData)} and, after response is completed,
     * {@link RequestProcessor#postprocess(EventTemplate, RequestData, ResponseData)}
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        if(!(request instanceof HttpServletRequest && response instanceof HttpServletResponse)) {
            log.info("Either request or response are non-HTTP."+
                    "Don't know how to deal with them, so just skipping.");
            chain.doFilter(request, response);
            return;
        }

        HttpServletRequestWrapper wrappedRequest;
        try {
            // If either wrapper fails to build, the original request and response go down the
            // chain unaudited.
            wrappedRequest = new RestReadingServletRequest((HttpServletRequest) request);
            wrappedRequest = new CompatibilityRequestWrapper(wrappedRequest);
        } catch(Exception e) {
            log.error(e);
            chain.doFilter(request, response);
            return;
        }


        try {
            String url = wrappedRequest.getRequestURI();
            String ipAddress = RequestUtils.extractIpAddress(wrappedRequest);
            User author = this.userUtils.getCurrentUser();

            // Parameters and headers come from the original request, not from the wrappers.
            ListMultimap<String, String> requestParameters =
                    RequestUtils.getParametersMultimap((HttpServletRequest) request);

            ListMultimap<String, String> requestHeaders =
                    RequestUtils.getHeadersMultimap((HttpServletRequest) request);

            // Taken before preprocessing and before the chain runs, so it marks when the request
            // reached this filter.
            Instant time = Instant.now();
            String method = wrappedRequest.getMethod();
            // The cast relies on getRequest() of the compatibility wrapper returning the
            // RestReadingServletRequest it wraps. A ClassCastException here would land in the
            // generic catch below, and the request would pass through unaudited.
            final RestReadingServletRequest restReadingServletRequest = (RestReadingServletRequest) wrappedRequest.getRequest();
            String restBody = restReadingServletRequest.getBody();
            JsonProxy json = new JsonProxy(restBody);
            RequestBody body = new RequestBody(restBody);
            // A non-empty body that yields an empty JsonProxy is treated as form data, and its
            // parsed pairs are added to the parameters. An empty or null body skips this.
            if(json.isEmpty() && ! Strings.isNullOrEmpty(restBody)) {
                requestParameters.putAll(RequestUtils.parsePostDataParameters(restBody));
            }
            RequestData requestData =
                    new RequestData(author, ipAddress, time, method, url,
                            requestParameters, requestHeaders, json, body, RequestType.REST);

            //Here we have almost all information we need to filter action.
            EventTemplate eventTemplate;
            try {
                // A failing preprocess is logged, and the chain runs with the wrapped request and
                // the plain response, so nothing is audited.
                eventTemplate = requestProcessor.preprocess(requestData);
            } catch (Exception e) {
                log.error(e,"Error occurred preprocessing request data: "+requestData);
                WebEventsFilter.doFilterInsideTryBlock(wrappedRequest, response, chain);
                return;
            }

            if (eventTemplate != null) {
                // Only audited requests get the status-exposing wrapper, which is given the
                // processor's error patterns.
                StatusExposingServletResponse wrappedResponse =
                        new StatusExposingServletResponse((HttpServletResponse) response, requestProcessor.getErrorPatterns());

                WebEventsFilter.doFilterInsideTryBlock(wrappedRequest, wrappedResponse, chain);

                // Read after the chain returns, so it reflects the completed response.
                ResponseData responseData = wrappedResponse.getResponseData();

                log.debug("Auditor action: %s, responseData: %s", url, responseData);
                try {
                    requestProcessor.postprocess(eventTemplate, requestData, responseData);
                } catch (Exception e) {
                    log.error(e,"Error occurred postprocessing request data: "+requestData);
                    //We already called to the low.
                    //Postprocessing corrupted data we got so just log the note and don't care.
                    //Postprocessing data we don't know about would anyway lead to exception
                    //which would be caught right here.
                }
            } else {
                // A null template passes the request on with the wrapped request but without a
                // response wrapper.
                WebEventsFilter.doFilterInsideTryBlock(wrappedRequest, response, chain);
            }
        } catch (ChainDoFilterException e) {
            //Hack to rethrow any exceptions from doFilter (particularly IOException and ServletException)
            try {
                // doFilterInsideTryBlock wraps every chain exception so that it bypasses the
                // generic catch below, which would otherwise run the chain a second time.
                // IOException, ServletException and unchecked exceptions are rethrown as they are,
                // and any other checked exception is wrapped in RuntimeException.
                throw (Exception) e.getCause();
            } catch(IOException|ServletException|RuntimeException ex) {
                throw ex;
            } catch(Exception ex) {
                //highly unlikely to occur
                throw new RuntimeException(ex);
            }
        } catch (Exception e) {
            // Any other failure is logged, and the request goes down the chain with the wrapped
            // request and the original response.
            log.error(e,"Error processing REST request");
            chain.doFilter(wrappedRequest, response);
        }
    }
}
