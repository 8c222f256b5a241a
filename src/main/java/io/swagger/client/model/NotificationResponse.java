package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "首页通知")
public class NotificationResponse extends fc {
}
