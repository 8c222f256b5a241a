/*
 * Plain data holder for a shop's profile that Gson maps to and from JSON, with each field bound to
 * a snake_case key by @SerializedName, while the Swagger annotations on the getters only document
 * it. Every field is a nullable wrapper or reference, so an absent value reads as null rather than
 * zero; imgIds is the exception and starts as an empty list. Getters and setters read and write
 * the fields directly, with no validation or copying. toString renders all twenty-two fields in
 * declaration order and nests the shopkeeper and shop manager objects through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "门店资料")
public class ShopDetails {
  
  @SerializedName("shop_name")
  private String shopName = null;
  /**
   * An Integer, while imgIds holds its ids as strings; nothing in this class converts one form to
   * the other.
   */
  @SerializedName("logo")
  private Integer logo = null;
  /**
   * Starts as an empty list, so a new object, or one Gson builds from JSON that lacks img_ids,
   * returns an empty list rather than null. setImgIds(null) can still make it null, and toString
   * then prints null.
   */
  @SerializedName("img_ids")
  private List<String> imgIds = new ArrayList<String>();
  @SerializedName("phone")
  private String phone = null;
  @SerializedName("description")
  private String description = null;
  @SerializedName("city_id")
  private Integer cityId = null;
  @SerializedName("city")
  private String city = null;
  @SerializedName("district_id")
  private Integer districtId = null;
  @SerializedName("district")
  private String district = null;
  @SerializedName("business_district_id")
  private Integer businessDistrictId = null;
  @SerializedName("business_district")
  private String businessDistrict = null;
  @SerializedName("address")
  private String address = null;
  /**
   * area and areaDouble, like operateAge and operateAgeDouble below, are separate JSON keys stored
   * independently, and setting one never updates the other. For example, an object with only
   * areaDouble set to 120.5 still reports area as null.
   */
  @SerializedName("area")
  private Integer area = null;
  @SerializedName("area_double")
  private Double areaDouble = null;
  @SerializedName("operate_age")
  private Integer operateAge = null;
  @SerializedName("operate_age_double")
  private Double operateAgeDouble = null;
  @SerializedName("bed_num")
  private Integer bedNum = null;
  @SerializedName("beautician_num")
  private Integer beauticianNum = null;
  @SerializedName("member_num")
  private Integer memberNum = null;
  /**
   * Kept as the raw JSON string; no date parsing or format check happens here.
   */
  @SerializedName("first_online_time")
  private String firstOnlineTime = null;
  /**
   * Gson builds nested objects as their own types, and toString embeds their toString output one
   * indent level deeper.
   */
  @SerializedName("shopkeeper")
  private ShopkeeperInfo shopkeeper = null;
  @SerializedName("shopmanager")
  private ShopManagerInfo shopmanager = null;

  @ApiModelProperty(value = "门店名称")
  public String getShopName() {
    return shopName;
  }
  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  @ApiModelProperty(value = "门店标志图片id")
  public Integer getLogo() {
    return logo;
  }
  public void setLogo(Integer logo) {
    this.logo = logo;
  }

  @ApiModelProperty(value = "门店图片id")
  public List<String> getImgIds() {
    // Returns the stored list itself, not a copy, so adding to the result changes this object.
    return imgIds;
  }
  /**
   * Stores the given reference as is, including null, so later changes to the caller's list show
   * through here.
   */
  public void setImgIds(List<String> imgIds) {
    this.imgIds = imgIds;
  }

  @ApiModelProperty(value = "预约电话")
  public String getPhone() {
    return phone;
  }
  public void setPhone(String phone) {
    this.phone = phone;
  }

  @ApiModelProperty(value = "门店介绍")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  @ApiModelProperty(value = "城市id")
  public Integer getCityId() {
    return cityId;
  }
  public void setCityId(Integer cityId) {
    this.cityId = cityId;
  }

  @ApiModelProperty(value = "城市")
  public String getCity() {
    return city;
  }
  public void setCity(String city) {
    this.city = city;
  }

  @ApiModelProperty(value = "区县id")
  public Integer getDistrictId() {
    return districtId;
  }
  public void setDistrictId(Integer districtId) {
    this.districtId = districtId;
  }

  @ApiModelProperty(value = "区县")
  public String getDistrict() {
    return district;
  }
  public void setDistrict(String district) {
    this.district = district;
  }

  @ApiModelProperty(value = "商圈id")
  public Integer getBusinessDistrictId() {
    return businessDistrictId;
  }
  public void setBusinessDistrictId(Integer businessDistrictId) {
    this.businessDistrictId = businessDistrictId;
  }

  @ApiModelProperty(value = "商圈")
  public String getBusinessDistrict() {
    return businessDistrict;
  }
  public void setBusinessDistrict(String businessDistrict) {
    this.businessDistrict = businessDistrict;
  }

  @ApiModelProperty(value = "地址")
  public String getAddress() {
    return address;
  }
  public void setAddress(String address) {
    this.address = address;
  }

  @ApiModelProperty(value = "营业面积（平方米，整数）")
  public Integer getArea() {
    return area;
  }
  public void setArea(Integer area) {
    this.area = area;
  }

  @ApiModelProperty(value = "营业面积（平方米）")
  public Double getAreaDouble() {
    return areaDouble;
  }
  public void setAreaDouble(Double areaDouble) {
    this.areaDouble = areaDouble;
  }

  @ApiModelProperty(value = "经营年限（整数）")
  public Integer getOperateAge() {
    return operateAge;
  }
  public void setOperateAge(Integer operateAge) {
    this.operateAge = operateAge;
  }

  @ApiModelProperty(value = "经营年限")
  public Double getOperateAgeDouble() {
    return operateAgeDouble;
  }
  public void setOperateAgeDouble(Double operateAgeDouble) {
    this.operateAgeDouble = operateAgeDouble;
  }

  @ApiModelProperty(value = "床位数")
  public Integer getBedNum() {
    return bedNum;
  }
  public void setBedNum(Integer bedNum) {
    this.bedNum = bedNum;
  }

  @ApiModelProperty(value = "美容师人数")
  public Integer getBeauticianNum() {
    return beauticianNum;
  }
  public void setBeauticianNum(Integer beauticianNum) {
    this.beauticianNum = beauticianNum;
  }

  @ApiModelProperty(value = "会员卡数")
  public Integer getMemberNum() {
    return memberNum;
  }
  public void setMemberNum(Integer memberNum) {
    this.memberNum = memberNum;
  }

  @ApiModelProperty(value = "首次上线时间")
  public String getFirstOnlineTime() {
    return firstOnlineTime;
  }
  public void setFirstOnlineTime(String firstOnlineTime) {
    this.firstOnlineTime = firstOnlineTime;
  }

  @ApiModelProperty(value = "店主")
  public ShopkeeperInfo getShopkeeper() {
    return shopkeeper;
  }
  public void setShopkeeper(ShopkeeperInfo shopkeeper) {
    this.shopkeeper = shopkeeper;
  }

  @ApiModelProperty(value = "店长")
  public ShopManagerInfo getShopmanager() {
    return shopmanager;
  }
  public void setShopmanager(ShopManagerInfo shopmanager) {
    this.shopmanager = shopmanager;
  }

  @Override
  public String toString()  {
    // Builds one line per field with a four-space indent, then a closing brace. For example, with
    // only shopName A set, the output starts with class ShopDetails {, then shopName: A, then
    // logo: null, and imgIds prints as [] from its default.
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopDetails {\n");
    sb.append("    shopName: ").append(toIndentedString(shopName)).append("\n");
    sb.append("    logo: ").append(toIndentedString(logo)).append("\n");
    sb.append("    imgIds: ").append(toIndentedString(imgIds)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    cityId: ").append(toIndentedString(cityId)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    districtId: ").append(toIndentedString(districtId)).append("\n");
    sb.append("    district: ").append(toIndentedString(district)).append("\n");
    sb.append("    businessDistrictId: ").append(toIndentedString(businessDistrictId)).append("\n");
    sb.append("    businessDistrict: ").append(toIndentedString(businessDistrict)).append("\n");
    sb.append("    address: ").append(toIndentedString(address)).append("\n");
    sb.append("    area: ").append(toIndentedString(area)).append("\n");
    sb.append("    areaDouble: ").append(toIndentedString(areaDouble)).append("\n");
    sb.append("    operateAge: ").append(toIndentedString(operateAge)).append("\n");
    sb.append("    operateAgeDouble: ").append(toIndentedString(operateAgeDouble)).append("\n");
    sb.append("    bedNum: ").append(toIndentedString(bedNum)).append("\n");
    sb.append("    beauticianNum: ").append(toIndentedString(beauticianNum)).append("\n");
    sb.append("    memberNum: ").append(toIndentedString(memberNum)).append("\n");
    sb.append("    firstOnlineTime: ").append(toIndentedString(firstOnlineTime)).append("\n");
    sb.append("    shopkeeper: ").append(toIndentedString(shopkeeper)).append("\n");
    // A ShopManagerInfo with name X and no phone prints its own block, and toIndentedString shifts
    // it so that its name and phone lines sit at eight spaces and its closing brace at four, under
    // the shopmanager label.
    sb.append("    shopmanager: ").append(toIndentedString(shopmanager)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields print as the word null instead of throwing from o.toString().
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline, so a nested value's inner lines sit one level deeper
    // than this object's field lines; single-line values such as numbers pass through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
