/*
 * Generic reply model with only a Swagger description; it has no members.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "通用应答")
public class Response {
}
