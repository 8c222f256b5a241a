/*
 * Field-less theme model: Gson writes it as {} and skips every incoming JSON member.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "主题")
public class ThemeItem {
}
