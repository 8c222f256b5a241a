/*
 * Holds a tag's name and type, decoded by Gson, and gives it value equality, so two tags with the
 * same name and type match in lists and hash-based sets. equals and hashCode both use the two
 * fields and handle a null on either side.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Base view of an item tag, used by SelectTagActivity. TypedTag, the type the API returns,
 * extends it.
 */
@ApiModel(description = "项目标签")
public class BaseTypedTag {
  
  @SerializedName("name")
  protected String name = null;
  @SerializedName("type")
  protected String type = null;

  @ApiModelProperty(value = "标签名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "标签类型")
  public String getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass() rather than instanceof, so a subclass instance never equals a plain
    // BaseTypedTag, even with the same name and type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BaseTypedTag other = (BaseTypedTag) o;
    return (this.name == null ? other.name == null : this.name.equals(other.name)) &&
        (this.type == null ? other.type == null : this.type.equals(other.type));
  }

  @Override
  public int hashCode() {
    // Two tags with null name and type hash to 31*(31*17+0)+0 = 16337. setName changes the hash,
    // so renaming a tag held in a HashSet or used as a HashMap key loses it.
    int result = 17;
    result = 31 * result + (this.name == null ? 0: this.name.hashCode());
    result = 31 * result + (this.type == null ? 0: this.type.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseTypedTag {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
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
