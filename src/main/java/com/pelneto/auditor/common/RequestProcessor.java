package com.pelneto.auditor.common;

import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Business logic of processing requests.
 */
public interface RequestProcessor {
    /**
     * Processes a request before request processing.
     * @param requestData request details
     * @return event with populated before-details, <code>null</code> if no event found or the event was already written in this phase
     */
    @Nullable
    EventTemplate preprocess(RequestData requestData);
    
    /**
     * Processes a request after request processing.
     * @param eventTemplate event template with populated before-details
     * @param requestData request details
     * @param responseData response details
     */    
    void postprocess(EventTemplate eventTemplate, RequestData requestData, ResponseData responseData);
    
    /**
     * Clears the event log. All the events are deleted with no backup.
     */
    void clearEventLog();

    /**
     * Parses the configured error detection patterns and forms a pattern list.
     */  
    List<Pattern> getErrorPatterns();
}
