package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body for accepting or rejecting an invitation. No caller sets a member.
 */
@ApiModel(description = "邀请处理")
public class InvitationRequest {
}
