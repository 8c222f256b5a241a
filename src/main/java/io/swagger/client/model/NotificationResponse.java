package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * API type of the home-page notification. Its fields and accessors are those of {@link BaseNotificationResponse}.
 */
@ApiModel(description = "首页通知")
public class NotificationResponse extends BaseNotificationResponse {
}
