/*
 * Declares a QQ login check type that carries no fields.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "QQ登录验证")
public class QQAuthentication {
}
