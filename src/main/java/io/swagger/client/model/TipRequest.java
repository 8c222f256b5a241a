/*
 * Field-less request model; serializing it with Gson produces an empty JSON object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "打赏请求")
public class TipRequest {
}
