/*
 * Carries four string values that Gson maps from the keys last_service_date, service_interval,
 * service_frequency and total_amount. Nothing is parsed or validated, so dates and numbers stay as
 * text and callers convert them themselves. equals, hashCode and toString walk the four fields in
 * one fixed order, so equal objects print and hash alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u7039\u3221\u57db\u5a11\u5823\u5782\u5997\uff46\ue50d\u59d2\u509d\ue6e6")
public class CustomerServiceLogSummary {
  
  /**
   * The getter's annotation mentions a yyyy-MM-dd pattern, but the field holds whatever text
   * arrives; nothing here enforces that pattern.
   */
  @SerializedName("last_service_date")
  private String lastServiceDate = null;

  @SerializedName("service_interval")
  private String serviceInterval = null;

  @SerializedName("service_frequency")
  private String serviceFrequency = null;

  /**
   * Held as a string, not a number, so "10" and "10.00" are unequal in equals even if they stand
   * for the same amount.
   */
  @SerializedName("total_amount")
  private String totalAmount = null;


  @ApiModelProperty(value = "\u93c8\ufffd\u6769\u621e\u6e47\u9354\u2103\u6902\u95c2\ufffd yyyy-MM-dd")
  public String getLastServiceDate() {
    return lastServiceDate;
  }
  public void setLastServiceDate(String lastServiceDate) {
    this.lastServiceDate = lastServiceDate;
  }


  @ApiModelProperty(value = "\u74ba\u6fc8\ue787\u6d93\u5a43\ue0bc\u93c8\u5d85\u59df\u93c3\u5815\u68ff(\u6fb6\ufffd)")
  public String getServiceInterval() {
    return serviceInterval;
  }
  public void setServiceInterval(String serviceInterval) {
    this.serviceInterval = serviceInterval;
  }


  @ApiModelProperty(value = "\u9a9e\u51b2\u6f4e\u93c8\u5d85\u59df\u93c3\u5815\u68ff(\u6fb6\ufffd/\u5a06\ufffd)")
  public String getServiceFrequency() {
    return serviceFrequency;
  }
  public void setServiceFrequency(String serviceFrequency) {
    this.serviceFrequency = serviceFrequency;
  }


  @ApiModelProperty(value = "\u7ef1\ue21d\ue178\u5a11\u5823\u5782\u95b2\u6226\ue582(\u934f\ufffd)")
  public String getTotalAmount() {
    return totalAmount;
  }
  public void setTotalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
  }




  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CustomerServiceLogSummary customerServiceLogSummary = (CustomerServiceLogSummary) o;
    // All four fields must match, with null equal only to null, so a field that is null on one
    // side and set on the other makes the objects unequal.
    return (this.lastServiceDate == null ? customerServiceLogSummary.lastServiceDate == null : this.lastServiceDate.equals(customerServiceLogSummary.lastServiceDate)) &&
        (this.serviceInterval == null ? customerServiceLogSummary.serviceInterval == null : this.serviceInterval.equals(customerServiceLogSummary.serviceInterval)) &&
        (this.serviceFrequency == null ? customerServiceLogSummary.serviceFrequency == null : this.serviceFrequency.equals(customerServiceLogSummary.serviceFrequency)) &&
        (this.totalAmount == null ? customerServiceLogSummary.totalAmount == null : this.totalAmount.equals(customerServiceLogSummary.totalAmount));
  }

  @Override
  public int hashCode() {
    // With every field null, the result is 17 multiplied by 31 four times, 15699857. Each non-null
    // string adds its String.hashCode at its own step, before the next multiplication.
    int result = 17;
    result = 31 * result + (lastServiceDate == null ? 0 : this.lastServiceDate.hashCode());
    result = 31 * result + (serviceInterval == null ? 0 : this.serviceInterval.hashCode());
    result = 31 * result + (serviceFrequency == null ? 0 : this.serviceFrequency.hashCode());
    result = 31 * result + (totalAmount == null ? 0 : this.totalAmount.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CustomerServiceLogSummary {\n");
    
    // These labels use the Java field names, while the JSON keys stay snake_case.
    sb.append("    lastServiceDate: ").append(formatField(lastServiceDate)).append("\n");
    sb.append("    serviceInterval: ").append(formatField(serviceInterval)).append("\n");
    sb.append("    serviceFrequency: ").append(formatField(serviceFrequency)).append("\n");
    sb.append("    totalAmount: ").append(formatField(totalAmount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * null becomes the text null, and each line break inside a value gains four spaces of indent,
   * matching the other models' output.
   */
  private String formatField(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
