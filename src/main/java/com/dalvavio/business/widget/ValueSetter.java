package com.dalvavio.business.widget;

/**
 * Callback that accepts a single value of type T.
 */
public interface ValueSetter<T> {
    void set(T value);
}
