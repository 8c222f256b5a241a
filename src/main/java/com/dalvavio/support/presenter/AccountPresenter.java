/*
 * Both methods follow one pattern: show loading, send the User to the password API, then on
 * success hide loading. The view gets the result code as text under the matching REQUEST_TYPE key
 * (RESET_PWD or UPDATE_PWD). The view compares that string, not the ApiResult, so the key is what
 * tells it which action finished.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.User;

import retrofit.client.Response;

/**
 * 账户密码: resetting a forgotten password (phone + captcha) and changing the current one. The view
 * gets the result code as a string: "1" for success.
 */
public class AccountPresenter extends BasePresenter {

    public AccountPresenter(BaseView view) {
        super(view);
    }

    /**
     * 重置密码
     */
    public void resetPassword(User user) {
        view.showLoading();
        ServiceProvider.getPasswordApi().resetPassword(user, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                // The code is turned to text with toString(), so every success response must carry
                // a non-null code for this line to run.
                view.setResultData(Constants.REQUEST_TYPE.RESET_PWD.toString(), apiResult.getCode().toString());
            }
        });
    }

    /**
     * 修改密码
     */
    public void updatePassword(User user) {
        view.showLoading();
        ServiceProvider.getPasswordApi().updatePassword(user, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.REQUEST_TYPE.UPDATE_PWD.toString(), apiResult.getCode().toString());
            }
        });
    }
}
