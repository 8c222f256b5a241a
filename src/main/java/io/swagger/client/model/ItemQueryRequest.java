package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of an item query. No caller sets a member.
 */
@ApiModel(description = "项目查询")
public class ItemQueryRequest {
}
