/*
 * Field-less list model: incoming JSON members are dropped and serialization yields {}.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "业绩列表")
public class XnrUserMyAppPerformanceList {
}
