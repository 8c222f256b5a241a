/*
 * A singleton that fetches the shop's subscribed menu for a function type and then hooks the
 * @Lockable fields of the requesting activity or fragment. hookActivity or hookFragment calls
 * startHook, which sends the request with a HookTarget attached. DataCallback receives the
 * response, stores the list in funcItems and posts the target through the handler.
 * handleHookRequest then passes it to FieldLockHooker. funcItems is shared and replaced by each
 * response, so the latest response governs every later lookup.
 */
package com.dalvavio.business.utils.lockable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalvavio.support.presenter.ItemOrderPresenter;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.activity.MnjBaseActivity;

import io.swagger.client.model.ShopSubscribeMenu;

import java.util.List;

import retrofit.RequestOptions;

public class LockManager {

    private static final int MSG_HOOK = 10;
    private static LockManager instance = null;
    /**
     * This is null until the first response, so hasFuncNumber and findFuncItem return false and
     * null before then.
     */
    public List<ShopSubscribeMenu> funcItems = null;
    private Application application;
    private ItemOrderPresenter requestSender;
    private FieldLockHooker fieldHooker;

    LockImageUpdater updater;
    Class<? extends LockableClickListener> hookClass;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance. That
     * thread needs a looper, and all field hooking runs on it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HOOK) {
                HookTarget obj = (HookTarget) msg.obj;
                handleHookRequest(obj);
            }
        }
    };

    private LockManager(Class<? extends LockableClickListener> hookClass,
                        LockImageUpdater updater) {
        this.hookClass = hookClass;
        this.updater = updater;
    }

    /**
     * The first call builds the instance with the default hook class and updater. The Builder
     * setters are package-private, so code outside this package gets only the defaults.
     */
    public static LockManager getInstance() {
        if (instance == null) {
            instance = new Builder().build();
        }
        return instance;
    }

    private void dispatchHook(HookTarget target) {
        if (application == null) {
            application = target.activity.getApplication();
        }
        // Posting a message instead of hooking directly moves the field work onto the handler's
        // thread, whatever thread delivered the response.
        Message msg = Message.obtain();
        msg.what = MSG_HOOK;
        msg.obj = target;
        handler.sendMessage(msg);
    }

    public void hookFragment(Fragment fragment, int functionType) {
        // The host activity must be an MnjBaseActivity, or this cast throws ClassCastException.
        MnjBaseActivity activity = (MnjBaseActivity) fragment.getActivity();
        startHook(fragment, activity, functionType);
    }

    public void hookActivity(Activity activity, int functionType) {
        MnjBaseActivity baseActivity = (MnjBaseActivity) activity;
        startHook(activity, baseActivity, functionType);
    }

    /**
     * Requests the subscribed menu; the @Lockable fields of thiz are hooked once it arrives.
     */
    private void startHook(Object thiz, MnjBaseActivity activity, int functionType) {
        // A functionType of 0 sends no request, so nothing is hooked.
        if (functionType != 0) {
            // One presenter is created and reused, and its single DataCallback receives every
            // response.
            if (requestSender == null) {
                requestSender = new ItemOrderPresenter(new DataCallback());
            }
            // The target travels with the request in params.extra and comes back as element 1 of the
            // response.
            HookTarget target = new HookTarget(thiz, thiz.getClass(), activity);
            RequestOptions params = RequestOptions.create();
            params.extra = target;
            requestSender.getShopSubscribeMenu(functionType, params);
        }
    }

    private void handleHookRequest(HookTarget target) {
        if (fieldHooker == null) {
            // The hooker is created once and keeps this manager to read funcItems, updater and
            // hookClass.
            fieldHooker = new FieldLockHooker(LockManager.this);
        }
        fieldHooker.hookFields(target);
    }

    /**
     * Scans funcItems linearly by exact menu id. It returns true exactly when findFuncItem would
     * return an item.
     */
    public boolean hasFuncNumber(String fNumber) {
        if (funcItems != null) {
            for (ShopSubscribeMenu item : funcItems) {
                if (item.getMenuId().equals(fNumber)) return true;
            }
        }
        return false;
    }

    public ShopSubscribeMenu findFuncItem(String fNumber) {
        if (funcItems != null) {
            for (ShopSubscribeMenu item : funcItems) {
                if (item.getMenuId().equals(fNumber)) return item;
            }
        }
        return null;
    }

    /**
     * Only setResultData reacts. The loading and error callbacks do nothing, so a failed request
     * leaves the target unhooked, and getContext returns null.
     */
    private class DataCallback implements BaseView {


        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showError(String msg) {

        }

        @Override
        public void setResultData(String requestCode, Object response) {
            if ("getShopSubscribeMenu".equals(requestCode)) {
                if (response != null) {
                    // The response is expected as an Object[] holding the menu list at index 0 and
                    // the HookTarget sent with the request at index 1. A null response changes
                    // nothing.
                    funcItems = (List<ShopSubscribeMenu>) ((Object[]) response)[0];
                    HookTarget target = (HookTarget) ((Object[]) response)[1];
                    dispatchHook(target);
                }
            }
        }

        @Override
        public Context getContext() {
            return null;
        }
    }

    public static class Builder {

        private Class<? extends LockableClickListener> hookClass;
        private LockImageUpdater updater;

        Builder setHookClass(Class<? extends LockableClickListener> hookClass) {
            this.hookClass = hookClass;
            return this;
        }

        Builder setUpdater(LockImageUpdater updater) {
            this.updater = updater;
            return this;
        }

        /**
         * Fields left unset fall back to HookClickListenerImpl and DefaultImageUpdater.
         */
        public LockManager build() {
            if (hookClass == null) {
                hookClass = HookClickListenerImpl.class;
            }
            if (updater == null) {
                updater = new DefaultImageUpdater();
            }
            return new LockManager(hookClass, updater);
        }
    }

}
