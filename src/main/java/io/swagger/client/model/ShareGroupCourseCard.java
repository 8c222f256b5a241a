/*
 * Describes a group-buy course card, which Gson fills from snake_case JSON keys: its name, number
 * of sessions, price and the names of the included items. Only the name has a setter. The other
 * fields change through Gson or, for the list, by editing what getItemNames returns.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "拼团疗程卡")
public class ShareGroupCourseCard {
  
  @SerializedName("name")
  private String name = null;
  @SerializedName("times")
  private Integer times = null;
  /**
   * The price is a string, not a number, unlike the Float price of the brief item type.
   */
  @SerializedName("price")
  private String price = null;
  @SerializedName("item_names")
  private List<String> itemNames = new ArrayList<String>();

  @ApiModelProperty(value = "疗程名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  /**
   * The session count is boxed, so an absent value reads as null.
   */
  @ApiModelProperty(value = "次数")
  public Integer getTimes() {
    return times;
  }

  @ApiModelProperty(value = "价格")
  public String getPrice() {
    return price;
  }

  /**
   * Returns the live list, which starts empty rather than null.
   */
  @ApiModelProperty(value = "包含的项目名称")
  public List<String> getItemNames() {
    return itemNames;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupCourseCard {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    times: ").append(toIndentedString(times)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    itemNames: ").append(toIndentedString(itemNames)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
