/*
 * Looks up conditions by name by delegating to a generic object manager built from a fixed set of
 * condition instances.
 */
package com.pelneto.auditor.confluence.conditions;

import com.pelneto.auditor.common.GenericObjectManager;
import com.pelneto.auditor.common.ObjectManager;
import com.pelneto.auditor.common.conditions.Condition;
import com.pelneto.auditor.common.conditions.ConditionManager;
import com.pelneto.auditor.common.conditions.ConstantCondition;
import com.pelneto.auditor.common.conditions.ContainsChangedDetailsCondition;

import javax.annotation.Nullable;

public class ConfluenceConditionManager implements ConditionManager {
  /**
   * The generic manager gets a constant-true condition as its first argument and an array holding
   * one changed-details condition. How an unknown or null name is resolved is decided inside
   * GenericObjectManager.
   */
  private final ObjectManager<Condition> conditionManager = new GenericObjectManager<>(
    new ConstantCondition(true),
    new Condition[]{new ContainsChangedDetailsCondition()}
  );

  @Override
  public Condition getByName(@Nullable String objectName) {
    return conditionManager.getByName(objectName);
  }
}
