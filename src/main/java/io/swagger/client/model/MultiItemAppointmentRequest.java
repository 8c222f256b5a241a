/*
 * Declares no fields or methods, so Gson ignores every key when parsing it.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "多项目预约请求")
public class MultiItemAppointmentRequest {
}
