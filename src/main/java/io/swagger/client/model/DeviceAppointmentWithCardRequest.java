package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of OrderApi. No caller in this app.
 */
@ApiModel(description = "用卡仪器预约")
public class DeviceAppointmentWithCardRequest {
}
