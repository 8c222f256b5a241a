/*
 * Builds the body for posting a comment on an imported order. Callers set each field through its
 * setter, and Gson writes the fields under their SerializedName keys. There are no getters, so the
 * values show only in the JSON and in toString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Body of a comment on an imported order.
 */
@ApiModel(description = "评价")
public class Comment2 {

  /**
   * All fields start null, and with Gson's default settings a null field is left out of the JSON,
   * so an unset field is not sent.
   */
  @SerializedName("order_id")
  private String orderId = null;
  @SerializedName("shop_id")
  private Integer shopId = null;
  @SerializedName("shop_item_id")
  private String shopItemId = null;
  @SerializedName("user_id")
  private Integer userId = null;
  @SerializedName("user_name")
  private String userName = null;
  @SerializedName("content")
  private String content = null;
  /**
   * The comment time is free text, and nothing here checks its format.
   */
  @SerializedName("comment_time")
  private String commentTime = null;

  /**
   * The setters store values as given with no validation, so any check on ids or text has to
   * happen before the call.
   */
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  public void setShopItemId(String shopItemId) {
    this.shopItemId = shopItemId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCommentTime(String commentTime) {
    this.commentTime = commentTime;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Comment2 {\n");

    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    shopItemId: ").append(toIndentedString(shopItemId)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    userName: ").append(toIndentedString(userName)).append("\n");
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("    commentTime: ").append(toIndentedString(commentTime)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
