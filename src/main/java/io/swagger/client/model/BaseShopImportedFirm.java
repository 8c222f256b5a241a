package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Base view of a shop's imported firm, read by ImportedFirmsActivity through getId() and getName().
 * ShopImportedFirm, the type the API returns, extends it.
 */
@ApiModel(description = "已引进的厂家")
public class BaseShopImportedFirm {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;

  @ApiModelProperty(value = "厂家id")
  public Integer getId() {
    return id;
  }

  @ApiModelProperty(value = "厂家名称")
  public String getName() {
    return name;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseShopImportedFirm {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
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
