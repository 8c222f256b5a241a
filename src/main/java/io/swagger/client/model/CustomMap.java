package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Part of ReceiptsApi. No caller in this app.
 */
@ApiModel(description = "自定义映射")
public class CustomMap {
}
