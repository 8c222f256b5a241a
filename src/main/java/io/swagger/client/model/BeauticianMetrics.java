/*
 * Pairs an OrderStatistics object with a customer count, which Gson binds to "order_stat" and
 * "num_customer". numCustomer starts at 0 while orderStat starts null, so a new instance reports
 * zero customers rather than an unknown count. equals and hashCode both use these two fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u7f07\u5ea1\ue190\u752f\u5822\u6b91\u9471\u6c2c\u608e\u93c1\u7248\u5d41")
public class BeauticianMetrics {
  @SerializedName("order_stat")
  private OrderStatistics orderStat = null;

  @SerializedName("num_customer")
  private Integer numCustomer = 0;


  /**
   * Get orderStat
   * @return orderStat
  **/
  @ApiModelProperty(value = "")
  public OrderStatistics getOrderStat() {
    return orderStat;
  }

  public void setOrderStat(OrderStatistics orderStat) {
    this.orderStat = orderStat;
  }

  @ApiModelProperty(value = "\u7f07\u5ea1\ue190\u752f\u581f\u6e70\u93c8\u5822\u6b91\u6924\u60e7\ue179\u93c1\ufffd")
  public Integer getNumCustomer() {
    return numCustomer;
  }

  /**
   * Null can still be stored here, overriding the 0 default. equals, hashCode and toString all
   * handle that case.
   */
  public void setNumCustomer(Integer numCustomer) {
    this.numCustomer = numCustomer;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BeauticianMetrics beauticianMetrics = (BeauticianMetrics) o;
    return (this.orderStat == null ? beauticianMetrics.orderStat == null : this.orderStat.equals(beauticianMetrics.orderStat)) &&
        (this.numCustomer == null ? beauticianMetrics.numCustomer == null : this.numCustomer.equals(beauticianMetrics.numCustomer));
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (this.orderStat == null ? 0: this.orderStat.hashCode());
    // For a new instance, orderStat null and numCustomer 0 give 31 * 17 + 0 = 527, then 31 * 527 +
    // 0 = 16337.
    result = 31 * result + (this.numCustomer == null ? 0: this.numCustomer.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianMetrics {\n");

    // If orderStat's own text spans several lines, indent shifts its later lines four spaces so
    // they sit inside this object's braces.
    sb.append("    orderStat: ").append(indent(orderStat)).append("\n");
    sb.append("    numCustomer: ").append(indent(numCustomer)).append("\n");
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
