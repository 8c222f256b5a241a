/*
 * Describes a favorited target. Gson fills it from the server, and the setters let the app build
 * or update one to send. Every field has both a getter and a setter, and each maps to a snake_case
 * JSON key. The price stays a string as received, while status is a Boolean that, per its label,
 * marks either favorited or on sale. toString prints all seven fields through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A product or plan the shop keeper has marked as favorite; also the body for marking one.
 */
@ApiModel(description = "收藏")
public class Favorite {

  /**
   * The target id and targetType together name what is favorited; targetType is a plain string,
   * and no fixed set of values is checked here.
   */
  @SerializedName("target_id")
  private Integer targetId = null;
  @SerializedName("target_type")
  private String targetType = null;
  @SerializedName("target_name")
  private String targetName = null;
  @SerializedName("target_image")
  private String targetImage = null;
  /**
   * The price is text, so it is shown as received and must be parsed for any arithmetic.
   */
  @SerializedName("target_price")
  private String targetPrice = null;
  @SerializedName("summary")
  private String summary = null;
  /**
   * Unboxed by the favorite screens, so it must be present.
   */
  @SerializedName("status")
  private Boolean status = null;

  @ApiModelProperty(value = "商品id")
  public Integer getTargetId() {
    return targetId;
  }
  public void setTargetId(Integer targetId) {
    this.targetId = targetId;
  }

  @ApiModelProperty(value = "商品类型")
  public String getTargetType() {
    return targetType;
  }
  public void setTargetType(String targetType) {
    this.targetType = targetType;
  }

  @ApiModelProperty(value = "商品名称")
  public String getTargetName() {
    return targetName;
  }
  public void setTargetName(String targetName) {
    this.targetName = targetName;
  }

  @ApiModelProperty(value = "商品图片")
  public String getTargetImage() {
    return targetImage;
  }
  public void setTargetImage(String targetImage) {
    this.targetImage = targetImage;
  }

  @ApiModelProperty(value = "价格")
  public String getTargetPrice() {
    return targetPrice;
  }
  public void setTargetPrice(String targetPrice) {
    this.targetPrice = targetPrice;
  }

  @ApiModelProperty(value = "简介")
  public String getSummary() {
    return summary;
  }
  public void setSummary(String summary) {
    this.summary = summary;
  }

  @ApiModelProperty(value = "是否收藏, 或是否在售")
  public Boolean getStatus() {
    return status;
  }
  /**
   * Takes a boxed value, so null is accepted and stored as is.
   */
  public void setStatus(Boolean status) {
    this.status = status;
  }


  /**
   * Prints seven lines, one per field, in declaration order; an unset status prints as null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Favorite {\n");

    sb.append("    targetId: ").append(toIndentedString(targetId)).append("\n");
    sb.append("    targetType: ").append(toIndentedString(targetType)).append("\n");
    sb.append("    targetName: ").append(toIndentedString(targetName)).append("\n");
    sb.append("    targetImage: ").append(toIndentedString(targetImage)).append("\n");
    sb.append("    targetPrice: ").append(toIndentedString(targetPrice)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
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
    // A multi-line summary keeps its later lines indented by four spaces under the field.
    return o.toString().replace("\n", "\n    ");
  }
}
