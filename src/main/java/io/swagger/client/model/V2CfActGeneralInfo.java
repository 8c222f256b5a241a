package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * API type of a share-group activity summary. Its fields and accessors are those of {@link BaseV2CfActGeneralInfo}.
 */
@ApiModel(description = "拓客拼团活动概况")
public class V2CfActGeneralInfo extends BaseV2CfActGeneralInfo {
}
