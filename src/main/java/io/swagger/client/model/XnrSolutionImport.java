/*
 * Field-less model: Gson ignores incoming members and emits {} on write.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "方案引进")
public class XnrSolutionImport {
}
