/*
 * Describes one entry of six text fields, which Gson maps from JSON keys such as "order_id",
 * "target_name" and "customer_info". Amount and timestamp are kept as display strings, not numbers
 * or dates, so nothing here parses, sums or sorts them. equals, hashCode and toString all follow
 * the same six fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u7f07\u5ea1\ue190\u752f\u581f\u6579\u934f\u30e6\u69d1\u7f01\ufffd")
public class BeauticianOwnIncomeDetails {
  /**
   * type name
   */
  @SerializedName("type")
  private String type = null;

  /**
   * timestamp str display
   */
  @SerializedName("timestamp")
  private String timestamp = null;

  /**
   * related order id
   */
  @SerializedName("order_id")
  private String orderId = null;

  /**
   * display value
   */
  @SerializedName("amount")
  private String amount = null;

  /**
   * target name
   */
  @SerializedName("target_name")
  private String targetName = null;

  @SerializedName("customer_info")
  private String customerInfo = null;


  /**
   * type name
   * @return type
  **/
  @ApiModelProperty(value = "type name")
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * timestamp str display
   * @return timestamp
  **/
  @ApiModelProperty(value = "timestamp str display")
  public String getTimestamp() {
    return timestamp;
  }

  /**
   * Stored as received, with no format check. Equality compares the exact text, so two renderings
   * of the same moment are unequal.
   */
  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * related order id
   * @return orderId
  **/
  @ApiModelProperty(value = "related order id")
  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  /**
   * display value
   * @return amount
  **/
  @ApiModelProperty(value = "display value")
  public String getAmount() {
    return amount;
  }

  /**
   * equals compares strings, so "1.0" and "1.00" are unequal even though they read as the same
   * amount.
   */
  public void setAmount(String amount) {
    this.amount = amount;
  }

  /**
   * target name
   * @return targetName
  **/
  @ApiModelProperty(value = "target name")
  public String getTargetName() {
    return targetName;
  }

  public void setTargetName(String targetName) {
    this.targetName = targetName;
  }

  @ApiModelProperty(value = "\u6924\u60e7\ue179\u6dc7\u2103\u4f05")
  public String getCustomerInfo() {
    return customerInfo;
  }

  /**
   * Null is allowed. toString then prints the word null for this field.
   */
  public void setCustomerInfo(String customerInfo) {
    this.customerInfo = customerInfo;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // A subclass instance never equals this class because getClass must match exactly. A null
    // argument returns false before the cast.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BeauticianOwnIncomeDetails beauticianOwnIncomeDetails = (BeauticianOwnIncomeDetails) o;
    // All six fields use String.equals, which is exact and case-sensitive. A null field equals
    // only another null field.
    return (this.type == null ? beauticianOwnIncomeDetails.type == null : this.type.equals(beauticianOwnIncomeDetails.type)) &&
        (this.timestamp == null ? beauticianOwnIncomeDetails.timestamp == null : this.timestamp.equals(beauticianOwnIncomeDetails.timestamp)) &&
        (this.orderId == null ? beauticianOwnIncomeDetails.orderId == null : this.orderId.equals(beauticianOwnIncomeDetails.orderId)) &&
        (this.amount == null ? beauticianOwnIncomeDetails.amount == null : this.amount.equals(beauticianOwnIncomeDetails.amount)) &&
        (this.targetName == null ? beauticianOwnIncomeDetails.targetName == null : this.targetName.equals(beauticianOwnIncomeDetails.targetName)) &&
        (this.customerInfo == null ? beauticianOwnIncomeDetails.customerInfo == null : this.customerInfo.equals(beauticianOwnIncomeDetails.customerInfo));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // With type "a", whose String hash is 97, the first step gives 31 * 17 + 97 = 624. A null
    // field adds 0.
    result = 31 * result + (this.type == null ? 0: this.type.hashCode());
    result = 31 * result + (this.timestamp == null ? 0: this.timestamp.hashCode());
    result = 31 * result + (this.orderId == null ? 0: this.orderId.hashCode());
    result = 31 * result + (this.amount == null ? 0: this.amount.hashCode());
    result = 31 * result + (this.targetName == null ? 0: this.targetName.hashCode());
    result = 31 * result + (this.customerInfo == null ? 0: this.customerInfo.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianOwnIncomeDetails {\n");

    sb.append("    type: ").append(indent(type)).append("\n");
    sb.append("    timestamp: ").append(indent(timestamp)).append("\n");
    sb.append("    orderId: ").append(indent(orderId)).append("\n");
    sb.append("    amount: ").append(indent(amount)).append("\n");
    sb.append("    targetName: ").append(indent(targetName)).append("\n");
    sb.append("    customerInfo: ").append(indent(customerInfo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String indent(java.lang.Object o) {
    // Returns "null" as text so that toString works when any field is unset.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
