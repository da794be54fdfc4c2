package com.pelneto.auditor.common;

/**
 * User object containing minimum info needed for audit logging.
 */
public interface User {

    /**
     * This value is what events record as their author.
     */
    String getUsername();

    String getFullName();

    String getEmail();

}
