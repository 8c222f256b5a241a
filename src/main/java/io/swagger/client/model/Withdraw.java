/*
 * Declares no fields, so its Gson form is always an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "提现")
public class Withdraw {
}
