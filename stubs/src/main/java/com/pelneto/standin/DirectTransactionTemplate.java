// Part of the stand-in Confluence host (not the real Confluence): SAL's transaction template.
package com.pelneto.standin;

import com.atlassian.sal.api.transaction.TransactionCallback;
import com.atlassian.sal.api.transaction.TransactionTemplate;

/**
 * The host's {@link TransactionTemplate}: runs the callback on the calling thread. (The stand-in's
 * ActiveObjects commits each statement on its own.)
 */
public final class DirectTransactionTemplate implements TransactionTemplate {
    @Override
    public <T> T execute(TransactionCallback<T> action) {
        return action.doInTransaction();
    }
}
