package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of OrderApi's card appointment. No caller in this app.
 */
@ApiModel(description = "用卡预约请求")
public class AppointmentWithCardRequest {
}
