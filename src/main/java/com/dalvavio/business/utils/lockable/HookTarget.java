/*
 * Carries one hook request: the object whose fields are read, the class whose declared fields are
 * scanned, and the activity given to new listeners.
 */
package com.dalvavio.business.utils.lockable;

import com.dalvavio.support.ui.activity.MnjBaseActivity;

class HookTarget {
    Object target;
    Class<?> targetClass;
    MnjBaseActivity activity;

    HookTarget(Object target, Class<?> targetClass, MnjBaseActivity activity) {
        this.target = target;
        this.targetClass = targetClass;
        this.activity = activity;
    }
}
