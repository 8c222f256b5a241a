package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Performance summary of the guide app. No caller in this app.
 */
@ApiModel(description = "业绩汇总")
public class AppPerformanceSummary {
}
