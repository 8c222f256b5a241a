package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * View of a shop item (id, name and price), used by the item pickers.
 * ServiceSimpleItem, the type the API returns, extends it.
 */
@ApiModel(description = "门店项目")
public class ServiceItemBrief {
  
  @SerializedName("id")
  protected Integer id = null;
  @SerializedName("name")
  protected String name = null;
  @SerializedName("price")
  protected Float price = null;

  @ApiModelProperty(value = "项目id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "项目名称")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "价格")
  public Float getPrice() {
    return price;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ServiceItemBrief {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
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
