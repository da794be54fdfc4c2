/*
 * Servlet filter that audits ordinary web requests. It collects user, client address, time,
 * method, URL, parameters and headers into a RequestData and asks the RequestProcessor for an
 * EventTemplate. When a template is returned, it runs the chain with a status-exposing response
 * and passes the resulting ResponseData to postprocess. Unlike RestEventsFilter, it neither wraps
 * the request nor reads its body. The static helper doFilterInsideTryBlock, shared with
 * RestEventsFilter, tags chain failures so that doFilter can rethrow them, while auditing failures
 * are only logged.
 */
package com.pelneto.servlet.javax;

import com.atlassian.annotations.security.AnonymousSiteAccess;
import com.pelneto.auditor.common.EventTemplate;
import com.pelneto.auditor.common.RequestData;
import com.pelneto.auditor.common.RequestProcessor;
import com.pelneto.auditor.common.ResponseData;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.UserUtils;
import com.pelneto.servlet.javax.util.RequestUtils;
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
import javax.servlet.http.HttpServletResponse;

@AnonymousSiteAccess
public class WebEventsFilter implements Filter {
    private static final FormattingLogger log = FormattingLogger.getLogger(WebEventsFilter.class);

    private FilterConfig config;
    private final UserUtils userUtils;
    private final RequestProcessor requestProcessor;

    public WebEventsFilter(
            UserUtils userUtils,
            RequestProcessor requestProcessor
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

        // Non-HTTP requests pass through without auditing, since the casts below need HTTP types.
        if (!(request instanceof HttpServletRequest) || !(response instanceof HttpServletResponse)) {
            log.info("Either request or response are non-HTTP." +
                    "Don't know how to deal with them, so just skipping.");
            chain.doFilter(request, response);
            return;
        }

        try {
            HttpServletRequest req = (HttpServletRequest) request;

            String url = req.getRequestURI();

            String ipAddress = RequestUtils.extractIpAddress(req);
            User author = userUtils.getCurrentUser();
            ListMultimap<String, String> requestParameters = RequestUtils.getParametersMultimap(req);
            ListMultimap<String, String> requestHeaders = RequestUtils.getHeadersMultimap(req);
            Instant time = Instant.now();
            String method = req.getMethod();

            // Seven-argument form: no JSON, body or request type is supplied here.
            RequestData requestData = new RequestData(
                    author, ipAddress, time, method, url, requestParameters, requestHeaders
            );

            EventTemplate eventTemplate;
            try {
                eventTemplate = requestProcessor.preprocess(requestData);
            } catch (Exception e) {
                // Auditing is abandoned but the request is still served, through the helper, so
                // chain exceptions keep their path to the rethrow below.
                log.error(e, "Error occurred preprocessing request data: " + requestData);
                doFilterInsideTryBlock(request, response, chain);
                return;
            }

            if (eventTemplate != null) {
                // The wrapper receives the processor's error patterns and is read through
                // getResponseData once the chain returns.
                StatusExposingServletResponse wrappedResponse = new StatusExposingServletResponse((HttpServletResponse) response, requestProcessor.getErrorPatterns());
                doFilterInsideTryBlock(request, wrappedResponse, chain);
                ResponseData responseData = wrappedResponse.getResponseData();

                log.debug("Auditor action: %s, responseData: %s", url, responseData);

                try {
                    requestProcessor.postprocess(eventTemplate, requestData, responseData);
                } catch (Exception e) {
                    // Only logged, because the chain has already run and the request has been
                    // served.
                    log.error(e, "Error occurred postprocessing request data: " + requestData);
                }
            } else {
                doFilterInsideTryBlock(request, response, chain);
            }
        } catch (ChainDoFilterException e) {
            // rethrow what the filter chain itself threw
            try {
                // Unwraps the chain's own exception: IOException, ServletException and unchecked
                // exceptions are rethrown unchanged, and any other checked type is wrapped in a
                // RuntimeException so that it fits the signature.
                throw (Exception) e.getCause();
            } catch (IOException | ServletException | RuntimeException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        } catch (Exception e) {
            // Any other exception from this block, such as one raised while gathering request
            // data, is logged, and the chain then runs with the original request and response.
            log.error(e, "Error processing web request");
            chain.doFilter(request, response);
        }
    }

    // wraps failures of the chain so callers can tell them apart from auditing errors
    public static void doFilterInsideTryBlock(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain) throws ChainDoFilterException {
        // Any exception, checked or unchecked, becomes a ChainDoFilterException, which the callers
        // catch before their generic Exception handler.
        try {
            chain.doFilter(servletRequest, servletResponse);
        } catch (Exception e) {
            throw new ChainDoFilterException(e);
        }
    }
}
