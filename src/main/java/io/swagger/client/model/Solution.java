/*
 * Declares a solution model with no fields, so Gson maps no JSON keys into it.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "方案")
public class Solution {
}
