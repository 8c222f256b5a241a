/*
 * Model class with no fields; Gson reads and writes it as an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "支付请求")
public class PaymentRequest2 {
}
