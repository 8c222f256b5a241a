/*
 * Empty Swagger model with no fields; its toString comes from Object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "导入项目详情")
public class ServiceImportDetails {
}
