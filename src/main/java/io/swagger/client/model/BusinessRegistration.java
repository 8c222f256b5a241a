/*
 * Holds one record of ten nullable fields that Gson maps to and from JSON through the
 * @SerializedName keys, while the Swagger annotations on the getters only document them. The
 * getters and setters read and write the fields directly with no checks, so any value, including
 * null, is accepted. equals, hashCode and toString each walk the same ten fields in declared
 * order, and equals and hashCode have to stay in step: a field added to only one of them would let
 * equal objects hash differently.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u935f\u55d7\u59df\u5a09\u3125\u553d\u7487\u950b\u7730")
public class BusinessRegistration   {
  
  /**
   * Every field starts as null, so a key missing from the JSON leaves its field null rather than
   * an empty string or zero. Gson matches by the annotation string, so renaming the Java field
   * keeps the wire key, while editing the string changes what is read and written.
   */
  @SerializedName("type")
  private String type = null;
  @SerializedName("target")
  private String target = null;
  /**
   * The ids are boxed Integers, so an absent id is null, and unboxing it into an int throws
   * NullPointerException.
   */
  @SerializedName("shopkeeper_id")
  private Integer shopkeeperId = null;
  @SerializedName("shop_id")
  private Integer shopId = null;
  @SerializedName("contact_phone")
  private String contactPhone = null;
  @SerializedName("contact_name")
  private String contactName = null;
  @SerializedName("city")
  private String city = null;
  @SerializedName("shop_name")
  private String shopName = null;
  @SerializedName("shop_address")
  private String shopAddress = null;
  /**
   * hasRegisterApp is an Integer, not a Boolean, so the JSON must carry a number here; a JSON true
   * or false makes Gson fail while reading.
   */
  @SerializedName("has_register_app")
  private Integer hasRegisterApp = null;

  @ApiModelProperty("\u7eeb\u8bf2\u7037\u951b\ufffd1 \u6924\u572d\u6d30\u5bee\u66e1\u7e58 2 \u7459\uff45\u5585\u93c2\u89c4\ue50d 3 \u5a32\u8bf2\u59e9 4\u7039\u6a3c\u7d89\u6d60\ue044\u6ad2\u951b\ufffd")
  public String getType() {
    return type;
  }
  /**
   * Setters store the argument as is, with no trimming, format or range check, so any validation
   * has to happen before they are called.
   */
  public void setType(String type) {
    this.type = type;
  }

  @ApiModelProperty("\u5a09\u3125\u553d\u9429\u7a3f\u53e7\u9429\ue1bd\u7223\u951b\u571bD\u951b\ufffd")
  public String getTarget() {
    return target;
  }
  public void setTarget(String target) {
    this.target = target;
  }

  @ApiModelProperty("\u6434\u693e\u5bccID")
  public Integer getShopkeeperId() {
    return shopkeeperId;
  }
  public void setShopkeeperId(Integer shopkeeperId) {
    this.shopkeeperId = shopkeeperId;
  }

  @ApiModelProperty("\u95c2\u3125\u7c35ID")
  public Integer getShopId() {
    return shopId;
  }
  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  @ApiModelProperty("\u9471\u65c2\u90f4\u9422\u4f43\u763d")
  public String getContactPhone() {
    return contactPhone;
  }
  public void setContactPhone(String contactPhone) {
    this.contactPhone = contactPhone;
  }

  @ApiModelProperty("\u9471\u65c2\u90f4\u6d5c\ufffd")
  public String getContactName() {
    return contactName;
  }
  public void setContactName(String contactName) {
    this.contactName = contactName;
  }

  @ApiModelProperty("\u9369\u5ea1\u7af6")
  public String getCity() {
    return city;
  }
  public void setCity(String city) {
    this.city = city;
  }

  @ApiModelProperty("\u6434\u6940\u6095")
  public String getShopName() {
    return shopName;
  }
  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  @ApiModelProperty("\u95c2\u3125\u7c35\u9366\u677f\u6f43")
  public String getShopAddress() {
    return shopAddress;
  }
  public void setShopAddress(String shopAddress) {
    this.shopAddress = shopAddress;
  }

  @ApiModelProperty("\u93c4\ue21a\u60c1\u5bb8\u53c9\u655e\u9350\u5c80\u7de8\u93cc\u72b2\u94a9\u9359\ufffd")
  public Integer getHasRegisterApp() {
    return hasRegisterApp;
  }
  public void setHasRegisterApp(Integer hasRegisterApp) {
    this.hasRegisterApp = hasRegisterApp;
  }


  /**
   * Two records are equal only when all ten fields match, with null matching only null; each
   * value's own equals is used, so Strings compare case-sensitively.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof makes an instance of any subclass unequal to
    // a BusinessRegistration even when its fields are identical, which keeps the relation
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BusinessRegistration _businessRegistration = (BusinessRegistration) o;
    return (this.type== null ? _businessRegistration.type == null : this.type.equals(_businessRegistration.type)) &&
        (this.target== null ? _businessRegistration.target == null : this.target.equals(_businessRegistration.target)) &&
        (this.shopkeeperId== null ? _businessRegistration.shopkeeperId == null : this.shopkeeperId.equals(_businessRegistration.shopkeeperId)) &&
        (this.shopId== null ? _businessRegistration.shopId == null : this.shopId.equals(_businessRegistration.shopId)) &&
        (this.contactPhone== null ? _businessRegistration.contactPhone == null : this.contactPhone.equals(_businessRegistration.contactPhone)) &&
        (this.contactName== null ? _businessRegistration.contactName == null : this.contactName.equals(_businessRegistration.contactName)) &&
        (this.city== null ? _businessRegistration.city == null : this.city.equals(_businessRegistration.city)) &&
        (this.shopName== null ? _businessRegistration.shopName == null : this.shopName.equals(_businessRegistration.shopName)) &&
        (this.shopAddress== null ? _businessRegistration.shopAddress == null : this.shopAddress.equals(_businessRegistration.shopAddress)) &&
        (this.hasRegisterApp== null ? _businessRegistration.hasRegisterApp == null : this.hasRegisterApp.equals(_businessRegistration.hasRegisterApp));
  }

  @Override
  public int hashCode() {
  // Starts at 17 and folds in each field as hash*31 + fieldHash, with 0 for null, in the order
  // equals checks them. Int overflow wraps silently, so the result can be negative. Because every
  // field counts, changing any field of an object held in a HashSet, or used as a HashMap key,
  // moves it to another bucket.
  int _hash = 17;
    _hash = _hash * 31 + (this.type== null ? 0: this.type.hashCode());
    _hash = _hash * 31 + (this.target== null ? 0: this.target.hashCode());
    _hash = _hash * 31 + (this.shopkeeperId== null ? 0: this.shopkeeperId.hashCode());
    _hash = _hash * 31 + (this.shopId== null ? 0: this.shopId.hashCode());
    _hash = _hash * 31 + (this.contactPhone== null ? 0: this.contactPhone.hashCode());
    _hash = _hash * 31 + (this.contactName== null ? 0: this.contactName.hashCode());
    _hash = _hash * 31 + (this.city== null ? 0: this.city.hashCode());
    _hash = _hash * 31 + (this.shopName== null ? 0: this.shopName.hashCode());
    _hash = _hash * 31 + (this.shopAddress== null ? 0: this.shopAddress.hashCode());
    _hash = _hash * 31 + (this.hasRegisterApp== null ? 0: this.hasRegisterApp.hashCode());
    return _hash;
  }

  @Override
  public String toString() {
    // Null fields print as the word null, so an absent value and the string "null" look the same
    // in this text.
    StringBuilder sb = new StringBuilder();
    sb.append("class BusinessRegistration {\n");
    
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    target: ").append(toIndentedString(target)).append("\n");
    sb.append("    shopkeeperId: ").append(toIndentedString(shopkeeperId)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("    contactPhone: ").append(toIndentedString(contactPhone)).append("\n");
    sb.append("    contactName: ").append(toIndentedString(contactName)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    shopName: ").append(toIndentedString(shopName)).append("\n");
    sb.append("    shopAddress: ").append(toIndentedString(shopAddress)).append("\n");
    sb.append("    hasRegisterApp: ").append(toIndentedString(hasRegisterApp)).append("\n");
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
    // For example, "a\nb" becomes "a\n    b", and a value without newlines, such as the Integer
    // 12, comes back as "12" unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
