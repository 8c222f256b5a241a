/*
 * Holds five strings, name, mobile, city, district and address, that Gson maps from the same-named
 * JSON keys and writes back under them. Values are stored as given, with no trimming, format check
 * or joining into one line. equals, hashCode and toString walk the five fields in one fixed order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u95b0\u5d89\ufffd\u4f78\u6e74\u9367\ufffd")
public class DeliveryAddressV4 {
  
  @SerializedName("name")
  private String name = null;

  /**
   * Any text is accepted; this class enforces no phone-number format.
   */
  @SerializedName("mobile")
  private String mobile = null;

  @SerializedName("city")
  private String city = null;

  @SerializedName("district")
  private String district = null;

  @SerializedName("address")
  private String address = null;


  @ApiModelProperty(value = "\u6fee\u64b3\u6095")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }


  @ApiModelProperty(value = "\u93b5\u5b2b\u6e80")
  public String getMobile() {
    return mobile;
  }
  public void setMobile(String mobile) {
    this.mobile = mobile;
  }


  @ApiModelProperty(value = "\u9369\u5ea1\u7af6")
  public String getCity() {
    return city;
  }
  public void setCity(String city) {
    this.city = city;
  }


  @ApiModelProperty(value = "\u9356\u54c4\u5e59")
  public String getDistrict() {
    return district;
  }
  public void setDistrict(String district) {
    this.district = district;
  }


  @ApiModelProperty(value = "\u9366\u677f\u6f43")
  public String getAddress() {
    return address;
  }
  public void setAddress(String address) {
    this.address = address;
  }




  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeliveryAddressV4 deliveryAddressV4 = (DeliveryAddressV4) o;
    // Case and whitespace count because String.equals compares exactly, so "Main St" and "main st"
    // make two addresses unequal.
    return (this.name == null ? deliveryAddressV4.name == null : this.name.equals(deliveryAddressV4.name)) &&
        (this.mobile == null ? deliveryAddressV4.mobile == null : this.mobile.equals(deliveryAddressV4.mobile)) &&
        (this.city == null ? deliveryAddressV4.city == null : this.city.equals(deliveryAddressV4.city)) &&
        (this.district == null ? deliveryAddressV4.district == null : this.district.equals(deliveryAddressV4.district)) &&
        (this.address == null ? deliveryAddressV4.address == null : this.address.equals(deliveryAddressV4.address));
  }

  @Override
  public int hashCode() {
    // Uses the same 17/31 scheme over five fields as Deduction, so an all-null address also hashes
    // to 486695567; even then, the class check in equals keeps the two types apart.
    int result = 17;
    result = 31 * result + (name == null ? 0 : this.name.hashCode());
    result = 31 * result + (mobile == null ? 0 : this.mobile.hashCode());
    result = 31 * result + (city == null ? 0 : this.city.hashCode());
    result = 31 * result + (district == null ? 0 : this.district.hashCode());
    result = 31 * result + (address == null ? 0 : this.address.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // Wraps one line per field in "class DeliveryAddressV4 { ... }", printing null for each unset
    // field.
    StringBuilder sb = new StringBuilder();
    sb.append("class DeliveryAddressV4 {\n");
    
    sb.append("    name: ").append(formatField(name)).append("\n");
    sb.append("    mobile: ").append(formatField(mobile)).append("\n");
    sb.append("    city: ").append(formatField(city)).append("\n");
    sb.append("    district: ").append(formatField(district)).append("\n");
    sb.append("    address: ").append(formatField(address)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Prints null as null and indents each line break inside a value by four spaces.
   */
  private String formatField(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
