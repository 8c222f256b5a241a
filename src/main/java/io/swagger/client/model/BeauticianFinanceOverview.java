package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Finance overview of a beautician. No caller reads a member.
 */
@ApiModel(description = "美容师财务概况")
public class BeauticianFinanceOverview {
}
