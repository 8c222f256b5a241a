/*
 * Holds no fields, so it carries no data in either direction.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "微商城分享详情")
public class ShareWscDetailResp {
}
