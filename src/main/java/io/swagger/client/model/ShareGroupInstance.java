/*
 * Field-less model; Gson writes it as {} and ignores incoming keys.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "拼团")
public class ShareGroupInstance {
}
