/*
 * An empty model: it declares no fields, so deserializing into it keeps no data.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "方案详情")
public class SolutionDetails {
}
