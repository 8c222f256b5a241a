package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * An id and a name (a district, a city...).
 */
@ApiModel(description = "通用项")
public class GeneralItem {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;

  @ApiModelProperty(value = "id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class GeneralItem {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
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
