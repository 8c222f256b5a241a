/*
 * Declares no fields, so Gson drops every JSON member on read and writes {} on write.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "打赏选项")
public class TipOptionWithPoint {
}
