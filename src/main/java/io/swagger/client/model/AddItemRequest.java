/*
 * Holds one list of integers that Gson reads and writes under the JSON key "items". Equality,
 * hashing and text output all depend on that one list. A new instance starts with an empty list,
 * not null, so getItems is non-null until setItems(null) is called.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "\u5a23\u8bf2\u59de\u93c8\u5d85\u59df")
public class AddItemRequest {
  /**
   * array of item images
   */
  @SerializedName("items")
  private List<Integer> items = new ArrayList<Integer>();


  /**
   * array of item images
   * @return items
  **/
  @ApiModelProperty(value = "array of item images")
  public List<Integer> getItems() {
    return items;
  }

  /**
   * Stores the given list by reference without copying, and accepts null. Later changes to the
   * caller's list show up here and change equals and hashCode results.
   */
  public void setItems(List<Integer> items) {
    this.items = items;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddItemRequest addItemRequest = (AddItemRequest) o;
    return (this.items == null ? addItemRequest.items == null : this.items.equals(addItemRequest.items));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // With items null this gives 31 * 17 + 0 = 527, the same as any other instance whose list is
    // null.
    result = 31 * result + (this.items == null ? 0: this.items.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddItemRequest {\n");

    sb.append("    items: ").append(indent(items)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String indent(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
