/*
 * Holds one delivery address as a mutable bean that Gson reads from and writes to JSON, with each
 * field tied to a snake_case key by @SerializedName. Every field is a boxed type that starts as
 * null, so an absent JSON key and an unset property look the same. equals, hashCode and toString
 * all walk the same nine fields in the same order, so a field added to one of them must be added
 * to the other two to keep equal objects hashing alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The Swagger annotations on the class and getters only feed generated API documentation and play
 * no part in JSON mapping.
 */
@ApiModel(description = "\u95b0\u5d89\ufffd\u4f78\u6e74\u9367\ufffd")
public class DeliveryAddress {
  /**
   * The JSON key is "id" while the Java name is addressId, so the field can be renamed freely, but
   * changing the annotation value changes the wire format.
   */
  @SerializedName("id")
  private Integer addressId = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("mobile")
  private String mobile = null;

  /**
   * The city and district ids are stored apart from their display names, and nothing here keeps
   * each pair consistent; setting one never updates the other.
   */
  @SerializedName("city_id")
  private Integer cityId = null;

  @SerializedName("city")
  private String city = null;

  @SerializedName("district_id")
  private Integer districtId = null;

  @SerializedName("district")
  private String district = null;

  @SerializedName("address")
  private String address = null;

  /**
   * A boxed Boolean gives three states (true, false and null for not set), and equals treats null
   * and false as different.
   */
  @SerializedName("is_default")
  private Boolean isDefault = null;

  @ApiModelProperty(value = "id")
  public Integer getAddressId() {
    return addressId;
  }
  public void setAddressId(Integer addressId) {
    this.addressId = addressId;
  }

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

  @ApiModelProperty(value = "id")
  public Integer getCityId() {
    return cityId;
  }
  public void setCityId(Integer cityId) {
    this.cityId = cityId;
  }

  @ApiModelProperty(value = "\u9369\u5ea1\u7af6")
  public String getCity() {
    return city;
  }
  public void setCity(String city) {
    this.city = city;
  }

  @ApiModelProperty(value = "id")
  public Integer getDistrictId() {
    return districtId;
  }
  public void setDistrictId(Integer districtId) {
    this.districtId = districtId;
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

  @ApiModelProperty(value = "\u93c4\ue21a\u60c1\u93c4\ue21e\u7caf\u7481\u3086\u6579\u7490\u0443\u6e74\u9367\ufffd")
  public Boolean getIsDefault() {
    return isDefault;
  }
  public void setIsDefault(Boolean isDefault) {
    this.isDefault = isDefault;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain DeliveryAddress, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass())
      return false;
    DeliveryAddress bDeliveryAddress = (DeliveryAddress) o;
    // Each term is null-safe: two nulls match, a null against a value does not, and otherwise the
    // field's own equals decides; the && chain stops at the first mismatch.
    return (this.addressId == null ? bDeliveryAddress.addressId == null : this.addressId.equals(bDeliveryAddress.addressId)) &&
        (this.name == null ? bDeliveryAddress.name == null : this.name.equals(bDeliveryAddress.name)) &&
        (this.mobile == null ? bDeliveryAddress.mobile == null : this.mobile.equals(bDeliveryAddress.mobile)) &&
        (this.cityId == null ? bDeliveryAddress.cityId == null : this.cityId.equals(bDeliveryAddress.cityId)) &&
        (this.city == null ? bDeliveryAddress.city == null : this.city.equals(bDeliveryAddress.city)) &&
        (this.districtId == null ? bDeliveryAddress.districtId == null : this.districtId.equals(bDeliveryAddress.districtId)) &&
        (this.district == null ? bDeliveryAddress.district == null : this.district.equals(bDeliveryAddress.district)) &&
        (this.address == null ? bDeliveryAddress.address == null : this.address.equals(bDeliveryAddress.address)) &&
        (this.isDefault == null ? bDeliveryAddress.isDefault == null : this.isDefault.equals(bDeliveryAddress.isDefault));
  }

  @Override
  public int hashCode() {
    // Seeded with 17 and multiplied by 31 per field, so field order matters; with addressId 5 and
    // name null the first step gives 31*17+5 = 532 and the second 31*532+0 = 16492, and later
    // steps may wrap past int range, which is harmless for hashing.
    int result = 17;
    result = 31 * result + (this.addressId == null ? 0 : this.addressId.hashCode());
    result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
    result = 31 * result + (this.mobile == null ? 0 : this.mobile.hashCode());
    result = 31 * result + (this.cityId == null ? 0 : this.cityId.hashCode());
    result = 31 * result + (this.city == null ? 0 : this.city.hashCode());
    result = 31 * result + (this.districtId == null ? 0 : this.districtId.hashCode());
    result = 31 * result + (this.district == null ? 0 : this.district.hashCode());
    result = 31 * result + (this.address == null ? 0 : this.address.hashCode());
    result = 31 * result + (this.isDefault == null ? 0 : this.isDefault.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BDeliveryAddress {\n");

    sb.append("    id: ").append(toIndentedString(addressId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    mobile: ").append(toIndentedString(mobile)).append("\n");
    sb.append("    cityId: ").append(toIndentedString(cityId)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    districtId: ").append(toIndentedString(districtId)).append("\n");
    sb.append("    district: ").append(toIndentedString(district)).append("\n");
    sb.append("    address: ").append(toIndentedString(address)).append("\n");
    sb.append("    isDefault: ").append(toIndentedString(isDefault)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Indents continuation lines so a nested multi-line value stays under its label, e.g. "a\nb"
    // becomes "a\n    b"; null yields the text null instead of a NullPointerException.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
