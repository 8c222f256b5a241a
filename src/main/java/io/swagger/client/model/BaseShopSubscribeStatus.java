package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Base view of the subscription status of the shop's paid functions, read by MyWorkFragment.
 * ShopSubscribeStatus, the type the API returns, extends it.
 */
@ApiModel(description = "门店付费功能订阅状态")
public class BaseShopSubscribeStatus {
  
  @SerializedName("status")
  private String status = null;
  @SerializedName("message")
  private String message = null;

  @ApiModelProperty(value = "状态：OK 正常，EXIT 已到期须退出，其他为提醒")
  public String getStatus() {
    return status;
  }

  @ApiModelProperty(value = "提示文字")
  public String getMessage() {
    return message;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseShopSubscribeStatus {\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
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
