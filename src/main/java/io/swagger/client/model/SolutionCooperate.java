/*
 * Describes one way to cooperate on a solution, with its plan id, name, price and deposit, as Gson
 * reads it from JSON. Lists of this type appear in both ShopkeeperShoppingCartItems and
 * SolutionDetail. Its toString supplies the nested lines that those classes indent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "方案的合作方式")
public class SolutionCooperate {
  
  /**
   * The id is a nullable Integer; comparing two ids with == compares object references, so use
   * equals.
   */
  @SerializedName("solution_id")
  private Integer solutionId = null;
  @SerializedName("name")
  private String name = null;
  /**
   * Both price and deposit are Strings kept as received, so comparing or adding them requires
   * parsing, and an absent key leaves null.
   */
  @SerializedName("price")
  private String price = null;
  @SerializedName("deposit")
  private String deposit = null;

  @ApiModelProperty(value = "合作方案id")
  public Integer getSolutionId() {
    return solutionId;
  }
  public void setSolutionId(Integer solutionId) {
    this.solutionId = solutionId;
  }

  @ApiModelProperty(value = "合作方式名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "价格")
  public String getPrice() {
    return price;
  }
  public void setPrice(String price) {
    this.price = price;
  }

  @ApiModelProperty(value = "押金")
  public String getDeposit() {
    return deposit;
  }
  public void setDeposit(String deposit) {
    this.deposit = deposit;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SolutionCooperate {\n");
    sb.append("    solutionId: ").append(toIndentedString(solutionId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    price: ").append(toIndentedString(price)).append("\n");
    sb.append("    deposit: ").append(toIndentedString(deposit)).append("\n");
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
