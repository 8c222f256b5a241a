package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Guide of the guide app. No caller in this app.
 */
@ApiModel(description = "导购")
public class Guide {
}
