/*
 * Empty share model with no fields, members or behaviour of its own.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "分享内容")
public class ShareInfoV4 {
}
