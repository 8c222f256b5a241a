package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * A category of items. No caller reads a member.
 */
@ApiModel(description = "项目类别")
public class Category {
}
