/*
 * Holds one day's appointments in a list that starts empty and is never null; getItems returns
 * that same list for callers to fill.
 */
package com.dalvavio.shopkeeper.ui.bean;

import io.swagger.client.model.AppointmentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一天的全部预约.
 */
public class AllAppointmentPerDayBean {

    private List<AppointmentItem> items = new ArrayList<>();

    public List<AppointmentItem> getItems() {
        return items;
    }
}
