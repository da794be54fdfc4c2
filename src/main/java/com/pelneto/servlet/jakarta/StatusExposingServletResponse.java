package com.pelneto.servlet.jakarta;

import com.pelneto.auditor.common.ResponseData;

import java.util.List;
import java.util.regex.Pattern;

import jakarta.servlet.http.HttpServletResponse;

/**
 * Passes the output on while keeping a copy, so that the status and the error patterns found in
 * the output can be read once the request is done.
 */
public class StatusExposingServletResponse extends ContentCopyingServletResponse {
    private final List<Pattern> errorPatterns;

    public StatusExposingServletResponse(HttpServletResponse response, List<Pattern> errorPatterns) {
        super(response);
        this.errorPatterns = errorPatterns;
    }

    public ResponseData getResponseData() {
        return new ResponseData(getStatus(), isErrorDetectedInOutput());
    }

    private boolean isErrorDetectedInOutput() {
        String content = getContent();
        if (content == null) {
            return false;
        }
        for (Pattern errorPattern : errorPatterns) {
            if (errorPattern.matcher(content).find()) {
                return true;
            }
        }
        return false;
    }
}
