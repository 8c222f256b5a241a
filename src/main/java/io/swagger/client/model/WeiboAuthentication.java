/*
 * No fields are declared, so any JSON received or sent for it maps to {}.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "微博登录验证")
public class WeiboAuthentication {
}
