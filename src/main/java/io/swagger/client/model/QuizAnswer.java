/*
 * Declares a quiz answer type that carries no fields.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "问卷答案")
public class QuizAnswer {
}
