// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.sal.api.transaction;

public interface TransactionTemplate {
    <T> T execute(TransactionCallback<T> action);
}
