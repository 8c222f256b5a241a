package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of ReceiptsApi. No caller in this app.
 */
@ApiModel(description = "自定义小票")
public class CustomReceiptsReq {
}
