/*
 * Sales model type with a Swagger description and no fields or methods.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "销售")
public class Sales {
}
