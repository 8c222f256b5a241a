/*
 * Field-less model: Gson sends it as {} and discards whatever members arrive.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "微信登录验证")
public class WeixinAuthentication {
}
