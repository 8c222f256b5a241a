package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of an order comment. No caller sets a member.
 */
@ApiModel(description = "评价请求")
public class CommentRequest {
}
