package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Bank account of a beautician profile. No caller reads a member.
 */
@ApiModel(description = "银行卡信息")
public class BankInfo {
}
