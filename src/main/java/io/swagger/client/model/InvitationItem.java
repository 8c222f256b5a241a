package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * An invitation of a beautician. No caller reads a member.
 */
@ApiModel(description = "邀请")
public class InvitationItem {
}
