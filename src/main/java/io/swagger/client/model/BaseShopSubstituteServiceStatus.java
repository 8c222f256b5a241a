package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Base view of the shop's substitute-service switch, used by MyStoreFragment.
 * ShopSubstituteServiceStatus, the type the API reads and returns, extends it.
 */
@ApiModel(description = "门店代客服务开关")
public class BaseShopSubstituteServiceStatus {
  
  @SerializedName("status")
  protected Boolean status = null;

  @ApiModelProperty(value = "是否开启代客服务")
  public Boolean getStatus() {
    return status;
  }
  public void setStatus(Boolean status) {
    this.status = status;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseShopSubstituteServiceStatus {\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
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
