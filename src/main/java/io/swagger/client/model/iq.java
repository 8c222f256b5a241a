package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Short-named view of the shop's substitute-service switch, used by MyStoreFragment.
 * ShopSubstituteServiceStatus, the type the API reads and returns, extends it.
 */
@ApiModel(description = "门店代客服务开关")
public class iq {
  
  @SerializedName("status")
  protected Boolean status = null;

  @ApiModelProperty(value = "是否开启代客服务")
  public Boolean a() {
    return status;
  }
  public void a(Boolean status) {
    this.status = status;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class iq {\n");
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
