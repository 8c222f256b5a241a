package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Monthly income of the guide app. No caller in this app.
 */
@ApiModel(description = "月收入")
public class IncomeByMonth {
}
