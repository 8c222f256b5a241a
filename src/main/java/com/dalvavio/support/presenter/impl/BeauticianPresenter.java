package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.OrderItem;

import java.util.List;

import retrofit.client.Response;

/**
 * The beautician calls of the shop's beautician screens: one beautician's orders and appointments,
 * read through the current shop (MNJBaseApplication's shop id) since the screens carry only the
 * beautician id. Everything else comes from com.dalvavio.support.presenter.BeauticianPresenter.
 */
public class BeauticianPresenter extends com.dalvavio.support.presenter.BeauticianPresenter {
    private BaseView view;

    public BeauticianPresenter(BaseView view) {
        super(view);
        this.view = view;
    }

    /**
     * 美容师进行中的订单, of every date, one page.
     */
    public void getOngoingOrdersByBeautician(Integer beauticianId, Integer pageSize, Integer pageNumber) {
        ApiErrorCallback<List<OrderItem>> apiErrorCallback = new ApiErrorCallback<List<OrderItem>>(view) {
            @Override
            public void success(List<OrderItem> orderItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.OngoingOrdersByBeautician.toString(), orderItems);
            }
        };
        ServiceProvider.getShopApi().getBeauticianOngoingOrdersAsync(MNJBaseApplication.getInstance().getShopID(),
                beauticianId, null, null, pageSize, pageNumber, apiErrorCallback);
    }

    /**
     * 美容师已完成的订单, of every date, one page.
     */
    public void getFinishedOrdersByBeautician(Integer beauticianId, Integer pageSize, Integer pageNumber) {
        ApiErrorCallback<List<OrderItem>> apiErrorCallback = new ApiErrorCallback<List<OrderItem>>(view) {
            @Override
            public void success(List<OrderItem> orderItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.FinishedOrdersByBeautician.toString(), orderItems);
            }
        };
        ServiceProvider.getShopApi().getBeauticianFinishedOrdersAsync(MNJBaseApplication.getInstance().getShopID(),
                beauticianId, null, null, pageSize, pageNumber, apiErrorCallback);
    }

    /**
     * 美容师在 startDate 至 endDate 之间的全部预约 (no paging). Loading shows only when
     * displayLoading is true; success always hides it. The list arrives under the literal key
     * "List<AppointmentItem>".
     */
    public void getBeauticianAppointments(Integer beauticianId, String startDate, String endDate, boolean displayLoading) {
        if (displayLoading) {
            view.showLoading();
        }
        ApiErrorCallback<List<AppointmentItem>> apiErrorCallback = new ApiErrorCallback<List<AppointmentItem>>(view) {
            @Override
            public void success(List<AppointmentItem> appointmentItems, Response response) {
                view.hideLoading();
                view.setResultData("List<AppointmentItem>", appointmentItems);
            }
        };
        ServiceProvider.getShopApi().getBeauticianAppointmentsAsync(MNJBaseApplication.getInstance().getShopID(),
                beauticianId, startDate, endDate, null, null, apiErrorCallback);
    }
}
