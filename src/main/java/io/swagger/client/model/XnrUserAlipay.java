/*
 * Declares no fields, so Gson maps any account JSON to and from {}.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "支付宝账户")
public class XnrUserAlipay {
}
