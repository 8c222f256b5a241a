/*
 * Shop owner onboarding request model with only a Swagger description and no members.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "店主入驻申请")
public class SettleRequest {
}
