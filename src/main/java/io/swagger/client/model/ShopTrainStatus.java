/*
 * Field-less model, serialized by Gson as an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店培训状态")
public class ShopTrainStatus {
}
