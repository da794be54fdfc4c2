/*
 * ObjectManager specialised to Condition instances; it adds no members.
 */
package com.pelneto.auditor.common.conditions;

import com.pelneto.auditor.common.ObjectManager;

public interface ConditionManager extends ObjectManager<Condition> {

}
