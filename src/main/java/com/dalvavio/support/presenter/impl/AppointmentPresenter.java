package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.swagger.client.model.Appointment;
import io.swagger.client.model.OrderInShop;

import retrofit.client.Response;

/**
 * 预约详情 for the shop's appointment detail screen. The appointment is read from the current shop
 * (MNJBaseApplication's shop id) and handed to the view as an Appointment under "AppointmentDetails".
 */
public class AppointmentPresenter {
    private BaseView view;

    public AppointmentPresenter(BaseView view) {
        this.view = view;
    }

    public void getAppointmentDetailsById(String appointmentId) {
        view.showLoading();
        ServiceProvider.getShopApi().getAppointmentAsync(MNJBaseApplication.getInstance().getShopID(), appointmentId,
                new ApiErrorCallback<OrderInShop>(view) {
                    @Override
                    public void success(OrderInShop orderInShop, Response response) {
                        view.hideLoading();
                        view.setResultData("AppointmentDetails", toAppointment(orderInShop));
                    }
                });
    }

    /**
     * The shop's order record carries the appointment under its own names: order_id, order_name,
     * status, and start_time as "yyyy-MM-dd HH:mm", which becomes the date and the whole hour.
     * Customer, beautician and amount share their names with Appointment.
     */
    private Appointment toAppointment(OrderInShop orderInShop) {
        Gson gson = MNJBaseApplication.getGson();
        JsonObject json = gson.toJsonTree(orderInShop).getAsJsonObject();
        json.addProperty("id", orderInShop.getOrderId());
        json.addProperty("item_name", orderInShop.getOrderName());
        json.addProperty("state", orderInShop.getStatus());
        String startTime = orderInShop.getStartTime();
        json.addProperty("date", startTime.substring(0, 10));
        json.addProperty("hour", Integer.valueOf(startTime.substring(11, 13)));
        return gson.fromJson(json, Appointment.class);
    }
}
