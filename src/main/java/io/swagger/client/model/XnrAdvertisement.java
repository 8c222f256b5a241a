/*
 * Declares no fields, so Gson reads and writes it as an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "广告")
public class XnrAdvertisement {
}
