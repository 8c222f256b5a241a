package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Activity record of the guide (sales-rep) app. No caller in this app reads a member.
 */
@ApiModel(description = "活动")
public class Activity2 {
}
