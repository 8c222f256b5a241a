package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * One banner of the /activities list.
 */
@ApiModel(description = "活动横幅")
public class Banner extends CarouselBanner {
}
