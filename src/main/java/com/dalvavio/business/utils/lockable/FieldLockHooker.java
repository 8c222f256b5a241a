/*
 * Wires the lock behaviour into one hooked object's annotated fields after LockManager has loaded
 * the subscribed menu items. For each @Lockable field holding a View, it first swaps the view's
 * click listener for a LockableClickListener and then lets the manager's updater set the icon.
 * Both steps look up the same menu item by the annotation's funcNumber in manager.funcItems. A
 * null item means unlocked. Any reflection or cast failure is caught per field and printed, so the
 * other fields are still hooked.
 */
package com.dalvavio.business.utils.lockable;

import android.view.View;
import android.widget.ImageView;

import com.dalvavio.support.ui.activity.MnjBaseActivity;

import io.swagger.client.model.ShopSubscribeMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

class FieldLockHooker {

    private LockManager manager;

    FieldLockHooker(LockManager manager) {
        this.manager = manager;
    }

    public void hookFields(HookTarget target) {
        // getDeclaredFields returns only fields declared on targetClass itself, so annotated
        // fields inherited from a superclass are not scanned.
        Field[] fields = target.targetClass.getDeclaredFields();
        for (Field field : fields) {
            Lockable hooked = field.getAnnotation(Lockable.class);
            if (hooked != null) {
                field.setAccessible(true);
                hookField(field, hooked, target.target, target.activity);
            }
        }
    }

    private void hookField(Field field, Lockable hooked, Object target, MnjBaseActivity activity) {
        try {
            // The value is read at hook time, so a field that is still null or holds a non-View is
            // skipped.
            Object obj = field.get(target);
            if (obj instanceof View) {
                View v = (View) obj;
                // The listener is hooked before the image is applied, so an exception while
                // swapping the listener also leaves the icon unchanged for that field.
                hookClickListener(v, View.class, hooked, activity);
                applyLockImage(v, hooked);
            }
        } catch (Exception e) {
            System.err.println("hooked Exception:" + e);
        }
    }

    private void applyLockImage(View v, Lockable hooked) {
        int mImageViewId = hooked.imageViewId();
        // An imageViewId of 0, the annotation default, means no icon update. findViewById searches
        // v itself as well as its descendants.
        if (mImageViewId != 0) {
            ImageView iv = (ImageView) v.findViewById(mImageViewId);
            ShopSubscribeMenu funcItem = findFuncItem(hooked);
            manager.updater.updateImage(iv, funcItem, hooked);
        }
    }

    /**
     * Hook click listener
     *
     * @param v         view
     * @param viewClass View Class
     * @param hooked    {@link Lockable}
     */
    private void hookClickListener(View v, Class viewClass, Lockable hooked,
                                   MnjBaseActivity activity) throws Exception {
        // Get listener info from View object
        Method method = viewClass.getDeclaredMethod("getListenerInfo");
        method.setAccessible(true);
        Object listenerInfo = method.invoke(v);
        // Get original click listener from ListenerInfo object
        Field listenerField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
        listenerField.setAccessible(true);
        View.OnClickListener listener = (View.OnClickListener) listenerField.get(listenerInfo);
        // A view with no click listener is left as is, so locking only intercepts clicks that
        // already do something.
        if (listener != null) {
            Class<? extends LockableClickListener> listenerClass = manager.hookClass;
            ShopSubscribeMenu funcItem = findFuncItem(hooked);
            LockableClickListener hookListener;
            // An existing LockableClickListener, for example from an earlier hook of the same
            // view, is reused rather than wrapped again. Only its menu item is refreshed.
            if (listener instanceof LockableClickListener) {
                hookListener = (LockableClickListener) listener;
            } else {
                // The hook class is created by reflection, so it needs an accessible no-argument
                // constructor.
                hookListener = listenerClass.newInstance();
                hookListener.setDelegateListener(listener);
                hookListener.setActivity(activity);
            }
            hookListener.setFuncItem(funcItem);
            // Writing into the view's ListenerInfo replaces the original listener in place,
            // without calling setOnClickListener.
            listenerField.set(listenerInfo, hookListener);
        }
    }

    private ShopSubscribeMenu findFuncItem(Lockable hooked) {
        String fNumber = hooked.funcNumber();
        List<ShopSubscribeMenu> items = manager.funcItems;
        // The match is an exact string comparison. For example, funcNumber "2-01" matches menu id
        // "2-01" but not "2-01-001". A null or empty list, or no match, gives null, which means
        // unlocked.
        if (items != null && !items.isEmpty()) {
            for (ShopSubscribeMenu item : items) {
                if (fNumber.equals(item.getMenuId())) {
                    return item;
                }
            }
            return null;
        }
        return null;
    }
}
