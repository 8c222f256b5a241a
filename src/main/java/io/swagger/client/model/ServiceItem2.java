/*
 * Second service item model with a Swagger description and no members.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "服务项目")
public class ServiceItem2 {
}
