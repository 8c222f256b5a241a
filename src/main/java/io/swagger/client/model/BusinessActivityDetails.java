package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Detail of a promotion activity. No caller in this app.
 */
@ApiModel(description = "商家活动详情")
public class BusinessActivityDetails {
}
