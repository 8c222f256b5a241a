package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body for copying an item. No caller sets a member.
 */
@ApiModel(description = "复制项目")
public class CopyItemDetail {
}
