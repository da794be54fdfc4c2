package com.pelneto.auditor.common;

import javax.annotation.Nullable;

/**
 * Looks up a registered object by its name.
 */
public interface ObjectManager<T> {
    /**
     * A null name is allowed here; implementations decide what it selects.
     */
    T getByName(@Nullable String objectName);
}
