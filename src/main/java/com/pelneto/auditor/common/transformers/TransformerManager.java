/*
 * Specialises ObjectManager for Transformer instances and adds no members of its own.
 */
package com.pelneto.auditor.common.transformers;

import com.pelneto.auditor.common.ObjectManager;

public interface TransformerManager extends ObjectManager<Transformer> {
}
