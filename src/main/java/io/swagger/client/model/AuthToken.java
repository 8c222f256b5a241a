package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Reply of SecurityApi. No caller in this app.
 */
@ApiModel(description = "认证令牌")
public class AuthToken {
}
