package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * API type of a share-group activity summary. Its fields and accessors are those of {@link jn}.
 */
@ApiModel(description = "拓客拼团活动概况")
public class V2CfActGeneralInfo extends jn {
}
