/*
 * Caches looked-up child views per root view in a SparseArray kept in the root's tag, so repeated
 * lookups of the same id skip findViewById.
 */
package com.dalvavio.support.utils;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHelper {

    public ViewHelper(View root) {

    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        // The root's tag must be unused or this cache; any other tag object makes this cast fail.
        SparseArray<View> viewMap = (SparseArray<View>) root.getTag();
        if (viewMap == null) {
            viewMap = new SparseArray<View>();
            root.setTag(viewMap);
        }
        View child = viewMap.get(id);
        // A view not found is stored as null, so the next call repeats the lookup.
        if (child == null) {
            child = root.findViewById(id);
            viewMap.put(id, child);
        }
        return (T) child;
    }

    public static void setText2(View root, int viewId, String text) {
        // There is no null check, so a missing id throws when setText runs.
        TextView view = findView(root, viewId);
        view.setText(text);
    }
}
