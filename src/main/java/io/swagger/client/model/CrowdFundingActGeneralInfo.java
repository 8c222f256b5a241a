package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Crowd funding activity in a list. No caller reads a member.
 */
@ApiModel(description = "众筹活动概况")
public class CrowdFundingActGeneralInfo {
}
