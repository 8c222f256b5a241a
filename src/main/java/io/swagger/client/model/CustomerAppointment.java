package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * A customer's appointment. No caller reads a member.
 */
@ApiModel(description = "顾客预约")
public class CustomerAppointment {
}
