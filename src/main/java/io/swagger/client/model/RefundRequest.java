/*
 * Refund request model carrying only a Swagger description; it declares no fields or methods.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "退款请求")
public class RefundRequest {
}
