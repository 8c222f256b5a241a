package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Reply of SecurityApi's phone check. No caller in this app.
 */
@ApiModel(description = "检查手机")
public class CheckPhone {
}
