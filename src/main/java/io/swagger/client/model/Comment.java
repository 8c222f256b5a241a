/*
 * Holds a customer's comment on an order as parsed by Gson: the text, tags, star rating and
 * creation time, each read through a getter. There are no setters, so values come only from JSON.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer's comment on an order.
 */
@ApiModel(description = "评价")
public class Comment {

  @SerializedName("comment")
  private String comment = null;
  /**
   * Starts as an empty list, so a reply without the key gives an empty list rather than null, and
   * the getter returns this same list.
   */
  @SerializedName("tags")
  private List<String> tags = new ArrayList<String>();
  /**
   * The star rating is a boxed Integer with no range check here, and it is null when absent.
   */
  @SerializedName("star")
  private Integer star = null;
  /**
   * The time is kept as text in the format the annotation gives, and parsing it is left to the
   * caller.
   */
  @SerializedName("create_time")
  private String createTime = null;

  @ApiModelProperty(value = "评价内容")
  public String getComment() {
    return comment;
  }

  @ApiModelProperty(value = "评价标签")
  public List<String> getTags() {
    return tags;
  }

  @ApiModelProperty(value = "评价星级")
  public Integer getStar() {
    return star;
  }

  @ApiModelProperty(value = "评价时间, yyyy-MM-dd HH:mm:ss")
  public String getCreateTime() {
    return createTime;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Comment {\n");

    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
    sb.append("    star: ").append(toIndentedString(star)).append("\n");
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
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
