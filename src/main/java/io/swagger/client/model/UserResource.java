/*
 * Carries only a Swagger description and no fields, so its JSON form is {}.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "用户资源")
public class UserResource {
}
