/*
 * Maps a beautician JSON object onto fields through Gson's @SerializedName keys, exposes them
 * through read-only getters, and renders them as indented text in toString. Gson runs the
 * no-argument constructor and its initializers first, so a key missing from the JSON leaves the
 * field at its initial value: null for scalars, an empty list for experience and tags. There are
 * no setters, so values come only from deserialization.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A beautician as the beautician detail screen shows it.
 */
@ApiModel(description = "美容师")
public class Beautician {

  @SerializedName("name")
  private String name = null;
  @SerializedName("img_id")
  private String imgId = null;
  @SerializedName("introduction")
  private String introduction = null;
  /**
   * Starts as an empty ArrayList, so a response without experience gives an empty list rather than
   * null. getExperience returns this same list, so a caller that adds to it changes this object.
   */
  @SerializedName("experience")
  private List<String> experience = new ArrayList<String>();
  /**
   * Read through floatValue(), so it must be present.
   */
  @SerializedName("scores")
  private Double scores = null;
  /**
   * Unboxed in a comparison, so it must be present.
   */
  @SerializedName("service_count")
  private Integer serviceCount = null;
  @SerializedName("shop_id")
  private Integer shopId = null;
  @SerializedName("shop_name")
  private String shopName = null;
  @SerializedName("tags")
  private List<Tag> tags = new ArrayList<Tag>();

  @ApiModelProperty(value = "姓名")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "头像图片id")
  public String getImgId() {
    return imgId;
  }

  @ApiModelProperty(value = "简介")
  public String getIntroduction() {
    return introduction;
  }

  @ApiModelProperty(value = "从业经历")
  public List<String> getExperience() {
    return experience;
  }

  @ApiModelProperty(value = "评分")
  public Double getScores() {
    return scores;
  }

  @ApiModelProperty(value = "服务次数")
  public Integer getServiceCount() {
    return serviceCount;
  }

  @ApiModelProperty(value = "店铺id")
  public Integer getShopId() {
    return shopId;
  }

  @ApiModelProperty(value = "店铺名称")
  public String getShopName() {
    return shopName;
  }

  @ApiModelProperty(value = "标签")
  public List<Tag> getTags() {
    return tags;
  }


  /**
   * Builds one line per field in declaration order; a field added to the class appears here only
   * if a line is added for it.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Beautician {\n");

    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    introduction: ").append(toIndentedString(introduction)).append("\n");
    sb.append("    experience: ").append(toIndentedString(experience)).append("\n");
    sb.append("    scores: ").append(toIndentedString(scores)).append("\n");
    sb.append("    serviceCount: ").append(toIndentedString(serviceCount)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    shopName: ").append(toIndentedString(shopName)).append("\n");
    sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of failing on toString.
    if (o == null) {
      return "null";
    }
    // Each newline in the value's text gets four spaces after it. For example, a value whose text
    // is "class X {\n    a: 1\n}" comes out with its inner line at eight spaces and its closing
    // brace at four, nested under its label.
    return o.toString().replace("\n", "\n    ");
  }
}
