/*
 * Supplies the string "false" through the returnForNull hook.
 */
package com.pelneto.auditor.common.transformers;

public class FalseIfNullTransformer extends IfNullTransformer {

    @Override
    public String returnForNull() {
        return "false";
    }

}
