package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of a device appointment. No caller sets a member.
 */
@ApiModel(description = "仪器预约")
public class DeviceAppointmentRequest {
}
