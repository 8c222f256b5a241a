/*
 * Empty API model class, described only by its Swagger ApiModel annotation.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "搜索结果")
public class SearchItem {
}
