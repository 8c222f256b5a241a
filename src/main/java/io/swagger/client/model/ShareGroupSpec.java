package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Base type of a share-group standard. ShareGroupStandard extends it.
 */
@ApiModel(description = "拼团规格")
public class ShareGroupSpec {
}
