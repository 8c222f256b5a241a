package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Consume request for an unknown customer, built by UnknowConsumeFragment through the
 * {@link OfflineConsume} setters; it is an {@link OfflineConsume}.
 */
@ApiModel(description = "未登记顾客的线下消费")
public class UnknownCustomerConsume extends OfflineConsume {
}
