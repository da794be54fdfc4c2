/*
 * Audits ordinary web requests without reading a body. It builds RequestData from user, address,
 * URI, method, parameters and headers, then asks the RequestProcessor for an event template. When
 * a template comes back, it runs the chain with a status-exposing response and hands the result to
 * postprocess. Its static doFilterInsideTryBlock is shared with the REST filter to keep chain
 * failures apart from auditing failures.
 */
package com.pelneto.servlet.jakarta;

import com.atlassian.annotations.security.AnonymousSiteAccess;
import com.pelneto.auditor.common.EventTemplate;
import com.pelneto.auditor.common.RequestData;
import com.pelneto.auditor.common.RequestProcessor;
import com.pelneto.auditor.common.ResponseData;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.UserUtils;
import com.pelneto.servlet.jakarta.util.RequestUtils;
import com.google.common.collect.ListMultimap;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.time.Instant;

@AnonymousSiteAccess
public class WebEventsFilter implements Filter {
    private static final FormattingLogger log = FormattingLogger.getLogger(WebEventsFilter.class);

    private FilterConfig config;
    private final UserUtils userUtils;
    private final RequestProcessor requestProcessor;

    public WebEventsFilter(final UserUtils userUtils, final RequestProcessor requestProcessor) {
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

        try {
            // The request goes down the chain unwrapped.
            HttpServletRequest req = (HttpServletRequest) request;

            String url = req.getRequestURI();
            String ipAddress = RequestUtils.extractIpAddress(req);
            User author = this.userUtils.getCurrentUser();

            ListMultimap<String, String> requestParameters =
                    RequestUtils.getParametersMultimap(req);

            ListMultimap<String, String> requestHeaders =
                    RequestUtils.getHeadersMultimap(req);

            // Captured before the chain runs, so it is the arrival time rather than the completion
            // time.
            Instant time = Instant.now();
            String method = req.getMethod();
            // The shorter constructor is used because no JSON or body is collected here.
            RequestData requestData =
                    new RequestData(author, ipAddress, time, method, url,
                            requestParameters, requestHeaders);

            //Here we have almost all information we need to filter action.
            EventTemplate eventTemplate;
            try {
                // On failure the request passes through unaudited, the same as with a null
                // template.
                eventTemplate = requestProcessor.preprocess(requestData);
            } catch (Exception e) {
                log.error(e,"Error occurred preprocessing request data: "+requestData);
                doFilterInsideTryBlock(request, response, chain);
                return;
            }

            if (eventTemplate != null) {
                // Only audited requests are wrapped, so requests that are not tracked keep the
                // container's response object.
                StatusExposingServletResponse wrappedResponse =
                        new StatusExposingServletResponse((HttpServletResponse) response, requestProcessor.getErrorPatterns());

                doFilterInsideTryBlock(request, wrappedResponse, chain);

                // Collected only after the chain returns and the response is complete.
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
                // With no template, the request passes through without a response wrapper.
                doFilterInsideTryBlock(request, response, chain);
            }
        } catch (ChainDoFilterException e) {
            //Hack to rethrow any exceptions from doFilter (particularly IOException and ServletException)
            try {
                // Unwraps the chain's exception. IOException, ServletException and unchecked
                // exceptions propagate unchanged, and any other checked exception is wrapped in
                // RuntimeException because doFilter cannot declare it.
                throw (Exception) e.getCause();
            } catch(IOException|ServletException|RuntimeException ex) {
                throw ex;
            } catch(Exception ex) {
                //highly unlikely to occur
                throw new RuntimeException(ex);
            }
        } catch (Exception e) {
            log.error(e,"Error processing web request");
            // Failures outside the chain, such as resolving the user or reading headers, are
            // logged and the request continues without auditing.
            chain.doFilter(request, response);
        }
    }

    /**
     * Runs the chain and wraps any Exception in ChainDoFilterException, so callers can catch chain
     * failures separately from their own and rethrow them instead of running the chain again.
     * Errors are not wrapped and propagate directly.
     */
    public static void doFilterInsideTryBlock(final ServletRequest servletRequest, final ServletResponse servletResponse,
                                              final FilterChain chain) throws ChainDoFilterException {
        try {
            chain.doFilter(servletRequest, servletResponse);
        } catch(Exception e) {
            throw new ChainDoFilterException(e);
        }
    }
}
