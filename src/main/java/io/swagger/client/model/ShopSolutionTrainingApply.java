/*
 * Carries one training request for Gson: order and training ids, a start date, contact details and
 * a free-text request. All of these can be set without checks. equals, hashCode and toString use
 * the seven fields in the same order, so equal objects hash alike and print alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u95c2\u3125\u7c35\u9369\u7845\ue184\u9422\u5ba0\ue1ec")
public class ShopSolutionTrainingApply {
  @SerializedName("order_id")
  private String orderId = null;

  /**
   * trainingId is a boxed Integer, so an absent key leaves null, and unboxing that null throws
   * NullPointerException.
   */
  @SerializedName("training_id")
  private Integer trainingId = null;

  /**
   * startDate stays raw text: nothing here parses it, checks its format or compares it as a date.
   */
  @SerializedName("start_date")
  private String startDate = null;

  @SerializedName("contact_person")
  private String contactPerson = null;

  @SerializedName("contact_mobile")
  private String contactMobile = null;

  @SerializedName("address")
  private String address = null;

  /**
   * request is free text and may span several lines. toString indents its extra lines through
   * toIndentedString.
   */
  @SerializedName("request")
  private String request = null;

  /**
   * @return orderId
  **/
  @ApiModelProperty(value = "\u7481\u3220\u5d1f\u7f02\u6827\u5f7f")
  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  /**
   * id
   * @return trainingId
  **/
  @ApiModelProperty(value = "id")
  public Integer getTrainingId() {
    return trainingId;
  }

  public void setTrainingId(Integer trainingId) {
    this.trainingId = trainingId;
  }

  /**
   * @return startDate
  **/
  @ApiModelProperty(value = "\u6434\u6945\u6522\u93c3\u30e6\u6e61")
  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  /**
   * @return contactPerson
  **/
  @ApiModelProperty(value = "\u9471\u65c2\u90f4\u6d5c\u54c4\ue758\u935a\ufffd")
  public String getContactPerson() {
    return contactPerson;
  }

  public void setContactPerson(String contactPerson) {
    this.contactPerson = contactPerson;
  }

  /**
   * @return contactMobile
  **/
  @ApiModelProperty(value = "\u9471\u65c2\u90f4\u6d5c\u70d8\u589c\u93c8\ufffd")
  public String getContactMobile() {
    return contactMobile;
  }

  public void setContactMobile(String contactMobile) {
    this.contactMobile = contactMobile;
  }

  /**
   * @return address
  **/
  @ApiModelProperty(value = "\u9366\u677f\u6f43")
  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  /**
   * @return request
  **/
  @ApiModelProperty(value = "\u9369\u7845\ue184\u7455\u4f79\u7730")
  public String getRequest() {
    return request;
  }

  /**
   * Like every setter here, this stores the value as given, null included, with no length or
   * content check.
   */
  public void setRequest(String request) {
    this.request = request;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass equality means a subclass instance never matches, even with the same seven field
    // values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopSolutionTrainingApply bShopSolutionTrainingApply = (ShopSolutionTrainingApply) o;
    // Null-safe comparison on each field: two nulls match, null against a value does not, and
    // evaluation stops at the first field that differs.
    return (this.orderId == null ? bShopSolutionTrainingApply.orderId == null : this.orderId.equals(bShopSolutionTrainingApply.orderId)) &&
        (this.trainingId == null ? bShopSolutionTrainingApply.trainingId == null : this.trainingId.equals(bShopSolutionTrainingApply.trainingId)) &&
        (this.startDate == null ? bShopSolutionTrainingApply.startDate == null : this.startDate.equals(bShopSolutionTrainingApply.startDate)) &&
        (this.contactPerson == null ? bShopSolutionTrainingApply.contactPerson == null : this.contactPerson.equals(bShopSolutionTrainingApply.contactPerson)) &&
        (this.contactMobile == null ? bShopSolutionTrainingApply.contactMobile == null : this.contactMobile.equals(bShopSolutionTrainingApply.contactMobile)) &&
        (this.address == null ? bShopSolutionTrainingApply.address == null : this.address.equals(bShopSolutionTrainingApply.address)) &&
        (this.request == null ? bShopSolutionTrainingApply.request == null : this.request.equals(bShopSolutionTrainingApply.request));
  }

  @Override
  public int hashCode() {
    // Trace with all fields null: result goes from 17 to 31*17 = 527 after orderId, then to 31*527
    // = 16337 after trainingId, and so on. Overflow wraps silently.
    int result = 17;
    result = 31 * result + (orderId == null ? 0: orderId.hashCode());
    result = 31 * result + (trainingId == null ? 0: trainingId.hashCode());
    result = 31 * result + (startDate == null ? 0: startDate.hashCode());
    result = 31 * result + (contactPerson == null ? 0: contactPerson.hashCode());
    result = 31 * result + (contactMobile == null ? 0: contactMobile.hashCode());
    result = 31 * result + (address == null ? 0: address.hashCode());
    result = 31 * result + (request == null ? 0: request.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Same layout as the other models: a header, one four-space-indented line per field, then a
    // closing brace.
    sb.append("class BShopSolutionTrainingApply {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    trainingId: ").append(toIndentedString(trainingId)).append("\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    contactPerson: ").append(toIndentedString(contactPerson)).append("\n");
    sb.append("    contactMobile: ").append(toIndentedString(contactMobile)).append("\n");
    sb.append("    address: ").append(toIndentedString(address)).append("\n");
    sb.append("    request: ").append(toIndentedString(request)).append("\n");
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
    // Example: a request of "a\nb" prints as "    request: a\n    b", so its second line stays
    // aligned with the field labels.
    return o.toString().replace("\n", "\n    ");
  }


}
