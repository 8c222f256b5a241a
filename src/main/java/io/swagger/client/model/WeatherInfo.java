/*
 * Weather model with no fields: Gson ignores incoming members and emits an empty object.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "天气")
public class WeatherInfo {
}
