package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "系列项目")
public class SeriesItem {
}
