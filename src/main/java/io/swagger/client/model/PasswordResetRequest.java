package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Password-reset request built by PwdResettingActivity through the {@link User} setters; it is a {@link User}.
 */
@ApiModel(description = "重置密码请求")
public class PasswordResetRequest extends User {
}
