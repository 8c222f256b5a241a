/*
 * Model class with no fields; Gson reads and writes it as an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "支付信息")
public class Payment {
}
