package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Part of KnowledgeApi. No caller in this app.
 */
@ApiModel(description = "知识子类别")
public class KnowledgeSubcategoryListItem {
}
