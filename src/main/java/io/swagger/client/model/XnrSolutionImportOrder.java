/*
 * No fields beyond the Swagger description, so its JSON form is always an empty object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "方案引进订单")
public class XnrSolutionImportOrder {
}
