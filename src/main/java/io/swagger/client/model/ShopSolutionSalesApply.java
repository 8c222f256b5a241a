/*
 * Carries one sales request as Gson maps it to and from JSON. It holds order and sales ids, a
 * start date, guide and expert numbers, contact details and two card counts. The fields are plain
 * holders with setters that do no checks, so dates stay as text and counts may be null, zero or
 * negative. equals, hashCode and toString cover all ten fields in the same order, which keeps the
 * hashes of equal objects equal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u95c2\u3125\u7c35\u6434\u6945\u6522\u9422\u5ba0\ue1ec")
public class ShopSolutionSalesApply {
  /**
   * orderId is a String while salesId is an Integer, so only orderId can hold leading zeros or
   * letters. An absent salesId stays null rather than becoming 0.
   */
  @SerializedName("order_id")
  private String orderId = null;

  @SerializedName("sales_id")
  private Integer salesId = null;

  /**
   * startDate is raw text and no format is parsed or checked here. equals compares it character by
   * character, so two spellings of the same day are unequal.
   */
  @SerializedName("start_date")
  private String startDate = null;

  @SerializedName("guide_number")
  private Integer guideNumber = null;

  @SerializedName("expert_number")
  private Integer expertNumber = null;

  /**
   * Contact fields are kept verbatim, without trimming, so values that differ only in whitespace
   * make two objects unequal.
   */
  @SerializedName("contact_person")
  private String contactPerson = null;

  @SerializedName("contact_mobile")
  private String contactMobile = null;

  @SerializedName("address")
  private String address = null;

  /**
   * expCardSold and expCardEstimate are independent numbers; nothing here relates one to the other
   * or bounds either.
   */
  @SerializedName("exp_card_sold")
  private Integer expCardSold = null;

  @SerializedName("exp_card_estimate")
  private Integer expCardEstimate = null;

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
   * @return salesId
  **/
  @ApiModelProperty(value = "id")
  public Integer getSalesId() {
    return salesId;
  }

  public void setSalesId(Integer salesId) {
    this.salesId = salesId;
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
   * @return guideNumber
  **/
  @ApiModelProperty(value = "\u93c5\ue1c0\ufffd\u6c31\u7de8\u7035\ufffd")
  public Integer getGuideNumber() {
    return guideNumber;
  }

  /**
   * No range check is made: 0, negative values and null are all stored exactly as given.
   */
  public void setGuideNumber(Integer guideNumber) {
    this.guideNumber = guideNumber;
  }

  /**
   * @return expertNumber
  **/
  @ApiModelProperty(value = "\u6d93\u64b3\ue18d\u7f07\u5ea1\ue1f1")
  public Integer getExpertNumber() {
    return expertNumber;
  }

  public void setExpertNumber(Integer expertNumber) {
    this.expertNumber = expertNumber;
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
   * @return expCardSold
  **/
  @ApiModelProperty(value = "\u5bb8\u63d2\u5d20\u6d63\u64bb\u7359\u9357\u2103\u669f\u95b2\ufffd")
  public Integer getExpCardSold() {
    return expCardSold;
  }

  public void setExpCardSold(Integer expCardSold) {
    this.expCardSold = expCardSold;
  }

  /**
   * @return expCardEstimate
  **/
  @ApiModelProperty(value = "\u68f0\u52ee\ue178\u95bf\ufffd\u935e\ue1bb\u7d8b\u6960\u5c7d\u5d31\u93c1\u4f34\u567a")
  public Integer getExpCardEstimate() {
    return expCardEstimate;
  }

  public void setExpCardEstimate(Integer expCardEstimate) {
    this.expCardEstimate = expCardEstimate;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass equality means a subclass instance is never equal to an instance of this class,
    // even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopSolutionSalesApply bShopSolutionSalesApply = (ShopSolutionSalesApply) o;
    // Each field is compared null-safely: two nulls match, and null against a value does not. The
    // first mismatch ends the chain.
    return (this.orderId == null ? bShopSolutionSalesApply.orderId == null : this.orderId.equals(bShopSolutionSalesApply.orderId)) &&
        (this.salesId == null ? bShopSolutionSalesApply.salesId == null : this.salesId.equals(bShopSolutionSalesApply.salesId)) &&
        (this.startDate == null ? bShopSolutionSalesApply.startDate == null : this.startDate.equals(bShopSolutionSalesApply.startDate)) &&
        (this.guideNumber == null ? bShopSolutionSalesApply.guideNumber == null : this.guideNumber.equals(bShopSolutionSalesApply.guideNumber)) &&
        (this.expertNumber == null ? bShopSolutionSalesApply.expertNumber == null : this.expertNumber.equals(bShopSolutionSalesApply.expertNumber)) &&
        (this.contactPerson == null ? bShopSolutionSalesApply.contactPerson == null : this.contactPerson.equals(bShopSolutionSalesApply.contactPerson)) &&
        (this.contactMobile == null ? bShopSolutionSalesApply.contactMobile == null : this.contactMobile.equals(bShopSolutionSalesApply.contactMobile)) &&
        (this.address == null ? bShopSolutionSalesApply.address == null : this.address.equals(bShopSolutionSalesApply.address)) &&
        (this.expCardSold == null ? bShopSolutionSalesApply.expCardSold == null : this.expCardSold.equals(bShopSolutionSalesApply.expCardSold)) &&
        (this.expCardEstimate == null ? bShopSolutionSalesApply.expCardEstimate == null : this.expCardEstimate.equals(bShopSolutionSalesApply.expCardEstimate));
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order with seed 17 and multiplier 31, and a null adds 0.
    // Trace: orderId "A" has hashCode 65, so result becomes 31*17+65 = 592 before salesId is mixed
    // in.
    int result = 17;
    result = 31 * result + (orderId == null ? 0: orderId.hashCode());
    result = 31 * result + (salesId == null ? 0: salesId.hashCode());
    result = 31 * result + (startDate == null ? 0: startDate.hashCode());
    result = 31 * result + (guideNumber == null ? 0: guideNumber.hashCode());
    result = 31 * result + (expertNumber == null ? 0: expertNumber.hashCode());
    result = 31 * result + (contactPerson == null ? 0: contactPerson.hashCode());
    result = 31 * result + (contactMobile == null ? 0: contactMobile.hashCode());
    result = 31 * result + (address == null ? 0: address.hashCode());
    result = 31 * result + (expCardSold == null ? 0: expCardSold.hashCode());
    result = 31 * result + (expCardEstimate == null ? 0: expCardEstimate.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Lists every field under a header, indented four spaces, so the dump can be read field by
    // field.
    sb.append("class BShopSolutionSalesApply {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    salesId: ").append(toIndentedString(salesId)).append("\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    guideNumber: ").append(toIndentedString(guideNumber)).append("\n");
    sb.append("    expertNumber: ").append(toIndentedString(expertNumber)).append("\n");
    sb.append("    contactPerson: ").append(toIndentedString(contactPerson)).append("\n");
    sb.append("    contactMobile: ").append(toIndentedString(contactMobile)).append("\n");
    sb.append("    address: ").append(toIndentedString(address)).append("\n");
    sb.append("    expCardSold: ").append(toIndentedString(expCardSold)).append("\n");
    sb.append("    expCardEstimate: ").append(toIndentedString(expCardEstimate)).append("\n");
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
    // String values with line breaks are indented too. For example, an address of "Line1\nLine2"
    // prints as "    address: Line1\n    Line2", keeping the second line under the labels.
    return o.toString().replace("\n", "\n    ");
  }


}
