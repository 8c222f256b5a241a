/*
 * Turns a failed Retrofit call into feedback on a BaseView. It first ends the loading state and
 * reports the finished response to a RequestView. Then a per-request failure handler or the
 * built-in 403/406 handling may act, and otherwise an error message is shown according to the
 * error kind. A 403 while a token is held logs the user out and opens the login action; a 406
 * opens the pay action. Both are intents named by the package name plus a suffix. The public
 * request field should be set before the call completes, because the flow changes on whether it is
 * null.
 */
package com.dalvavio.support.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.RequestView;

import io.swagger.client.model.ApiResult;

import java.lang.reflect.Type;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class ApiErrorCallback<T> implements retrofit.Callback<T>{
    /**
     * View that gets the loading, response and error callbacks; its context is also used for
     * navigation and for checking whether the Activity is finishing.
     */
    private BaseView view;

    /**
     * Options of the call this callback serves; null switches failure() to the built-in 403/406
     * path, where redirects are always allowed.
     */
    public retrofit.RequestOptions request;

    public ApiErrorCallback(BaseView view) {
        this.view = view;
    }

    @Override
    public void failure(RetrofitError error) {
        // 是否显示loading
        if (request == null || !request.noLoading) {
            // Loading is closed unless the options set noLoading; a RequestView with options gets
            // onFailure with the request code instead of hideLoading.
            if (view instanceof RequestView && request != null) {
                ((RequestView)view).onFailure(request.requestCode);
            } else {
                view.hideLoading();
            }
        }

        // A RequestView is told the response ended on every failure, with a null tag when there
        // are no options.
        if (view instanceof RequestView) {
            String tag = null;
            if (request != null) {
                tag = request.requestCode;
            }
            ((RequestView)view).onResponse(tag, request);
        }

        Context context = view.getContext();

        if (request != null) {
            // 自定义处理
            retrofit.RequestOptions.FailureHandler handler = request.failureHandler;
            // A custom handler that returns true takes over: for HTTP errors the code below still
            // handles 403/406, and every other case returns with no message shown.
            if (handler != null && handler.handle(error, request)) {
                if (error.getKind() == RetrofitError.Kind.HTTP) {
                    try {
                        Type bodyType = error.getSuccessType();
                        Response response = error.getResponse();
                        String body = response.getReason();
                        int status = response.getStatus();
                        ApiResult result = (ApiResult) error.getBodyAs(ApiResult.class);

                        // Only a 403 or 406 while a token is stored goes on; for example a 500, or
                        // a 403 after logout, returns silently.
                        if ((status != 403 && status != 406) || MNJBaseApplication.getToken() == null) {
                            return;
                        }
                        if (status == 403) {
                            // A 403 logs out here even when request.redirectOnAuthError is false or the activity is
                            // finishing.
                            MNJBaseApplication.getInstance().logOut();
                        }
                        // Without redirectOnAuthError no toast or navigation follows, though a 403
                        // has already logged out above.
                        if (request != null && !request.redirectOnAuthError) {
                            return;
                        }
                        // A finishing Activity gets no toast or navigation.
                        if (context != null) {
                            if (context instanceof Activity) {
                                if (((Activity) context).isFinishing()) {
                                    return;
                                }
                            }
                        }

                        if (result != null) {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(MNJBaseApplication.getInstance(), message, Toast.LENGTH_LONG).show();
                            }
                        }

                        // A 406 keeps the session, as on the other paths; only a 403 logs out.
                        if (status == 403) {
                            MNJBaseApplication.getInstance().logOut();
                        }

                        // The action is the package name plus a suffix; for example a 406 in
                        // package a.b gives a.b.intent.action.PAY_FUNCTION, and LOGIN is both the
                        // default and the 403 choice.
                        String action = ".intent.action.LOGIN";
                        if (status == 406) {
                            action = ".intent.action.PAY_FUNCTION";
                        } else if (status == 403) {
                            action = ".intent.action.LOGIN";
                        }
                        Intent intent = new Intent(context.getPackageName() + action);
                        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target
                        // activity forward instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        // The cast expects the view's context to be an Activity; any throwable in
                        // this block is printed and the failure ends.
                        ActivityNavigator.open((Activity)context, intent);
                        return;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        return;
                    }
                }
                // Non-HTTP errors claimed by the custom handler also end here without a message.
                return;
            }
            // When request.noErrorMessage is set, no error message is shown.
            if (request.noErrorMessage) {
                return;
            }
        } else if (error.getKind() == RetrofitError.Kind.HTTP) {
            // 处理403/406
            try {
                // Default path with no options: a finishing Activity gets nothing, not even the
                // generic message below.
                if (context != null) {
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                    }
                }

                Type bodyType = error.getSuccessType();
                Response response = error.getResponse();
                String body = response.getReason();
                int status = response.getStatus();
                ApiResult result = (ApiResult) error.getBodyAs(ApiResult.class);

                // 403 and 406 always return here, so they never reach the message switch; the
                // toast shows even without a token, but logout and navigation need one.
                if (status == 403 || status == 406) {
                    if (result != null) {
                        String message = result.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(MNJBaseApplication.getInstance(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                    io.swagger.client.model.Token token = MNJBaseApplication.getToken();
                    if (token != null) {
                        if (status == 403) {
                            MNJBaseApplication.getInstance().logOut();
                        }

                        String action = ".intent.action.LOGIN";
                        if (status == 406) {
                            action = ".intent.action.PAY_FUNCTION";
                        } else if (status == 403) {
                            action = ".intent.action.LOGIN";
                        }
                        Intent intent = new Intent(context.getPackageName() + action);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        ActivityNavigator.open((Activity)context, intent);
                    }
                    return;
                }
            } catch (Throwable t) {
                // A failure while reading the response falls through to the switch, which shows a
                // message by error kind.
                t.printStackTrace();
            }
        }

        // Reached only when no custom handler took over, noErrorMessage is unset, and, with no
        // options, the HTTP status was neither 403 nor 406.
        switch (error.getKind()) {
            case NETWORK:
                view.showError("网络异常");
                break;
            case CONVERSION:
                view.showError(error.getMessage());
                break;
            case HTTP:
                try {
                    Type bodyType = error.getSuccessType();
                    Response response = error.getResponse();
                    String body = response.getReason();
                    int status = response.getStatus();

                    // A null body becomes an empty ApiResult, so handleHttpError always gets a
                    // result object.
                    ApiResult result = (ApiResult) error.getBodyAs(ApiResult.class);
                    if (result == null) {
                        result = new ApiResult();
                    }

                    // Only 4xx and 5xx get the service text; for example a 302 with no message
                    // reaches handleHttpError empty and is shown as the network text.
                    if (TextUtils.isEmpty(result.getMessage()) && status >= 400 && status < 600) {
                        result.setMessage("服务异常,请稍后再试");
                    }

                    handleHttpError(bodyType, status, body, result);
                } catch (Throwable t) {
                    // Any throwable here, such as a missing response, falls back to the
                    // network-error text.
                    view.showError("网络异常");
                }
                break;
            case UNEXPECTED:
                view.showError(error.getMessage());
                break;
        }
    }

    /**
     * The message is always shown first. For 403/406 with a token, navigation also needs request.redirectOnAuthError
     * when a request exists. Other statuses may finish the activity.
     */
    public void handleHttpError(Type bodyType, int status, String body, ApiResult result) {
        // An empty message falls back to the network-error text, so showError always gets text.
        String msg = result.getMessage();
        if (TextUtils.isEmpty(msg)) {
            msg = "网络异常";
        }

        view.showError(msg);
        if (status == 403 || status == 406) {
            io.swagger.client.model.Token token = MNJBaseApplication.getToken();
            // With a token, navigation runs when there are no options or the options allow
            // redirects.
            if (token != null && (request == null || request.redirectOnAuthError)) {
                try {
                    if (status == 403) {
                        MNJBaseApplication.getInstance().logOut();
                    }
                    String action = ".intent.action.LOGIN";
                    if (status == 406) {
                        action = ".intent.action.PAY_FUNCTION";
                    } else if (status == 403) {
                        action = ".intent.action.LOGIN";
                    }
                    Intent intent = new Intent(view.getContext().getPackageName() + action);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ActivityNavigator.open((Activity)view.getContext(), intent);
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // Other statuses finish the view's Activity only when
                // request.finishesOnStatus(status) agrees; any throwable from the check or the
                // cast is ignored.
                if (request.finishesOnStatus(status)) {
                    ((Activity)view.getContext()).finish();
                }
            } catch (Throwable t) {

            }
        }
    }
}
