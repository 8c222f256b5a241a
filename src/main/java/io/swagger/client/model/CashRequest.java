/*
 * Builds the request body for adding a cash book entry. Callers fill six fields through setters,
 * and the JSON serializer reads them under their snake_case keys. There are no getters and no
 * validation, so every field is sent as set, null included. toString prints all six fields through
 * toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

/**
 * Body for adding a cash book entry.
 */
@ApiModel(description = "记账")
public class CashRequest {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("account")
  private String account = null;
  /**
   * A Double, unlike the string amounts the list and report types return, so a caller converts
   * text before setting it. Binary floating point applies, so a value such as 0.1 has no exact
   * representation.
   */
  @SerializedName("amount")
  private Double amount = null;
  /**
   * The date is free text, and no format is checked here.
   */
  @SerializedName("date")
  private String date = null;
  @SerializedName("remark")
  private String remark = null;
  /**
   * The shop id is an Integer and may be left null; the class itself does not require it.
   */
  @SerializedName("shop_id")
  private Integer shopId = null;

  public void setId(Integer id) {
    this.id = id;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public void setAmount(Double amount) {
    this.amount = amount;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashRequest {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    account: ").append(toIndentedString(account)).append("\n");
    // The amount prints through Double.toString, so 12.5 appears as 12.5 and a null amount appears
    // as the word null.
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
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
