package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Reply of FinanceApi. No caller reads a member.
 */
@ApiModel(description = "收支汇总")
public class CashSummary {
}
