/*
 * Declares a QR payment info type with no fields, unlike QRPayInfoV4.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "二维码支付信息")
public class QrPayInfo {
}
