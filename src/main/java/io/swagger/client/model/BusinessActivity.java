/*
 * Describes a promotion activity read by Gson from id, name, image, cities, end_date and status,
 * exposed through getters and printed by an indented toString. Every value except id is a string,
 * and nothing in this class parses them.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A promotion activity offered to shops.
 */
@ApiModel(description = "商家活动")
public class BusinessActivity {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("image")
  private String image = null;
  /**
   * cities is one string rather than a list, so a multi-city value arrives in whatever joined form
   * the server sends.
   */
  @SerializedName("cities")
  private String cities = null;
  /**
   * Text in yyyy-MM-dd.
   */
  @SerializedName("end_date")
  private String endDate = null;
  @SerializedName("status")
  private String status = null;

  @ApiModelProperty(value = "活动id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "图片")
  public String getImage() {
    return image;
  }

  @ApiModelProperty(value = "城市")
  public String getCities() {
    return cities;
  }

  @ApiModelProperty(value = "结束日期")
  public String getEndDate() {
    return endDate;
  }

  /**
   * Status is a string. The annotation documents 1 as ongoing and 2 as ended, so comparisons have
   * to use the text values.
   */
  @ApiModelProperty(value = "状态: 1进行中, 2已结束")
  public String getStatus() {
    return status;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BusinessActivity {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    cities: ").append(toIndentedString(cities)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
