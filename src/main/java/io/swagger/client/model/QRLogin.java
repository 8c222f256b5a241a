/*
 * Declares a QR login type with no fields; QRLoginRequest extends it.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "扫码登录")
public class QRLogin {
}
