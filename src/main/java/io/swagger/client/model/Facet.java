package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * A search facet. No caller reads a member.
 */
@ApiModel(description = "分面")
public class Facet {
}
