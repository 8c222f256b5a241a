/*
 * Single callback that hands back a result value tagged by a string key.
 */
package com.dalvavio.support.ui;

public interface DataCallback {

    void onResult2(final String key,
                   final Object value);
}
