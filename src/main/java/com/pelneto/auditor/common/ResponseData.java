/*
 * Carries the two response signals that request post-processing uses to decide whether a request
 * failed: the HTTP status and a flag for an error found in the output.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.Objects;

/**
 * Domain object containing data related to a response.
 */
public class ResponseData {
    private int httpStatus;
    private boolean errorDetectedInOutput;
    
    public ResponseData(int httpStatus, boolean errorDetectedInOutput) {
        this.httpStatus = httpStatus;
        this.errorDetectedInOutput = errorDetectedInOutput;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public boolean isErrorDetectedInOutput() {
        return errorDetectedInOutput;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this) 
            .addValue(httpStatus)
            .add("errorDetectedInOutput", errorDetectedInOutput)
            .toString();
    }

    /**
     * Any status of 400 or above counts, so 404 and 500 are errors while 302 is not.
     */
    public boolean isHttpError() {
        return httpStatus >= 400;
    }
}
