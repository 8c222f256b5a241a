package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of CustomerApi's phone binding. No caller in this app.
 */
@ApiModel(description = "绑定手机")
public class BindPhone {
}
