/*
 * Empty Swagger model type that holds no state and declares no members.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "登录用户")
public class SecurityUser {
}
