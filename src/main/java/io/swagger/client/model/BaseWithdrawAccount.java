package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Base view of the bound withdraw account, read back by WithdrawForAlipayActivity from the JSON of
 * a WithdrawAccount, which extends it.
 */
@ApiModel(description = "提现账户")
public class BaseWithdrawAccount {
  
  @SerializedName("account")
  protected String account = null;
  @SerializedName("avatar")
  protected String avatar = null;

  @ApiModelProperty(value = "账户")
  public String getAccount() {
    return account;
  }

  @ApiModelProperty(value = "账户头像")
  public String getAvatar() {
    return avatar;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BaseWithdrawAccount {\n");
    sb.append("    account: ").append(toIndentedString(account)).append("\n");
    sb.append("    avatar: ").append(toIndentedString(avatar)).append("\n");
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
