package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Guide resume of the guide app. No caller in this app.
 */
@ApiModel(description = "导购简历")
public class GuideResume {
}
