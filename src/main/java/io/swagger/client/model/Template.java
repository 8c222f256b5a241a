/*
 * Model with no fields beyond its Swagger description, so Gson maps it to an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "模板")
public class Template {
}
