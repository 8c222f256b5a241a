/*
 * Declares no fields, so Gson maps it to and from an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "工作日志")
public class WorkLog {
}
