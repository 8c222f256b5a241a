package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "拓客拼团活动概况")
public class V2CfActGeneralInfo extends jn {
}
