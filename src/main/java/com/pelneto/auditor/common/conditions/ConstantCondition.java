/*
 * Condition whose check returns the boolean fixed at construction and ignores the event, so it
 * passes every event or none.
 */
package com.pelneto.auditor.common.conditions;

import com.pelneto.auditor.common.Event;

public class ConstantCondition implements Condition {

    private final boolean isTrue;

    public ConstantCondition(boolean isTrue) {
        this.isTrue = isTrue;
    }

    @Override
    public boolean check(Event event) {
        return isTrue;
    }
}
