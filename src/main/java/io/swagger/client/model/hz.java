package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "拼团规格")
public class hz {
}
