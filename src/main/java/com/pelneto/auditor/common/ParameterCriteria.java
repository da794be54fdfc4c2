/*
 * Pairs a parameter name with a value, both fixed by the constructor.
 */
package com.pelneto.auditor.common;

public class ParameterCriteria {
    private String parameterName;
    private String parameterValue;

    public ParameterCriteria(String parameterName, String parameterValue) {
        this.parameterName = parameterName;
        this.parameterValue = parameterValue;
    }
}
