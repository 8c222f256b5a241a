package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * A page of comments. No caller reads a member.
 */
@ApiModel(description = "评价分组")
public class CommentGroup {
}
