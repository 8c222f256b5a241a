package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * An id and a name with sub-items (a province with its cities, a city with its districts).
 */
@ApiModel(description = "通用树节点")
public class GeneralTreeItem {

  /**
   * Compared with ==, so it must be present.
   */
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("items")
  private List<GeneralTreeItem> items = new ArrayList<GeneralTreeItem>();

  @ApiModelProperty(value = "id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }

  @ApiModelProperty(value = "子项")
  public List<GeneralTreeItem> getItems() {
    return items;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class GeneralTreeItem {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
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
