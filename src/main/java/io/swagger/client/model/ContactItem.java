package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * A customer's contact. No caller reads a member.
 */
@ApiModel(description = "联系人")
public class ContactItem {
}
