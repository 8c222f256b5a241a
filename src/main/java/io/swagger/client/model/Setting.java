/*
 * Settings item model with a Swagger description and no members.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "设置项")
public class Setting {
}
