/*
 * Condition that passes an event only when at least one detail has its diff flag set; an event
 * with no details fails.
 */
package com.pelneto.auditor.common.conditions;

import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventDetail;

public class ContainsChangedDetailsCondition implements Condition {

    @Override
    public boolean check(Event event) {
        for (EventDetail detail : event.getDetails()) {
            if (detail.isDiff()) {
                return true;
            }
        }
        return false;
    }
}
