package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * A customer with an upcoming birthday. No caller reads a member.
 */
@ApiModel(description = "生日顾客")
public class BirthdayCustomer {
}
