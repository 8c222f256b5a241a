/*
 * No fields are declared, so any invite-order JSON maps to an empty object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "活动邀请订单")
public class XnrActivityInviteOrder {
}
