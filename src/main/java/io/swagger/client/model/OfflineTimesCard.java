package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Times-card request built by TimesCardFragment through the {@link OfflineCardV4} setters; it is an
 * {@link OfflineCardV4} of type TIMES_CARD.
 */
@ApiModel(description = "线下次卡开卡")
public class OfflineTimesCard extends OfflineCardV4 {
}
