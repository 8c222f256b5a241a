/*
 * Field-less base that WithdrawCashRequest extends. It contributes no JSON members and keeps
 * Object's toString.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "提现请求")
public class WithdrawRequestV4 {
}
