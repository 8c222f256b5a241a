/*
 * Groups a beautician's own profile data into eight fields. Three are nested objects (ShareInfo,
 * Profile and BankInfo), and the rest are title, working hours, shop name and shop id, each bound
 * by Gson to a snake_case JSON key. All eight fields start null, so a fresh instance has nothing
 * set. equals and hashCode combine the fields in one fixed order and call the nested classes' own
 * equals and hashCode.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

public class BeauticianProfile {
  @SerializedName("share")
  private ShareInfo share = null;

  @SerializedName("profile")
  private Profile profile = null;

  /**
   * beautician title
   */
  @SerializedName("title")
  private String title = null;

  /**
   * HH:MM string used in beautician
   */
  @SerializedName("work_start_time")
  private String workStartTime = null;

  /**
   * HH:MM string used in beautician
   */
  @SerializedName("work_end_time")
  private String workEndTime = null;

  /**
   * beautician current name
   */
  @SerializedName("shop_name")
  private String shopName = null;

  /**
   * shop id
   */
  @SerializedName("shop_id")
  private Integer shopId = null;

  @SerializedName("bank")
  private BankInfo bank = null;


  /**
   * Get share
   * @return share
  **/
  @ApiModelProperty(value = "shareinfo")
  public ShareInfo getShare() {
    return share;
  }

  public void setShare(ShareInfo share) {
    this.share = share;
  }

  /**
   * Get profile
   * @return profile
  **/
  @ApiModelProperty(value = "")
  public Profile getProfile() {
    return profile;
  }

  public void setProfile(Profile profile) {
    this.profile = profile;
  }

  /**
   * beautician title
   * @return title
  **/
  @ApiModelProperty(value = "beautician title")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * HH:MM string used in beautician
   * @return workStartTime
  **/
  @ApiModelProperty(value = "HH:MM string used in beautician")
  public String getWorkStartTime() {
    return workStartTime;
  }

  /**
   * The string is stored as given. Nothing here checks the HH:MM shape or that the start comes
   * before workEndTime.
   */
  public void setWorkStartTime(String workStartTime) {
    this.workStartTime = workStartTime;
  }

  /**
   * HH:MM string used in beautician
   * @return workEndTime
  **/
  @ApiModelProperty(value = "HH:MM string used in beautician")
  public String getWorkEndTime() {
    return workEndTime;
  }

  /**
   * Set independently of workStartTime, with no format or ordering check.
   */
  public void setWorkEndTime(String workEndTime) {
    this.workEndTime = workEndTime;
  }

  /**
   * beautician current name
   * @return shopName
  **/
  @ApiModelProperty(value = "beautician current name")
  public String getShopName() {
    return shopName;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  /**
   * shop id
   * @return shopId
  **/
  @ApiModelProperty(value = "shop id")
  public Integer getShopId() {
    return shopId;
  }

  /**
   * Independent of shopName: setting one does not update the other, so the two can disagree.
   */
  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  /**
   * Get bank
   * @return bank
  **/
  @ApiModelProperty(value = "")
  public BankInfo getBank() {
    return bank;
  }

  /**
   * Stores the BankInfo by reference. Later changes to that object show here and change this
   * object's hash.
   */
  public void setBank(BankInfo bank) {
    this.bank = bank;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check means subclass instances never compare equal. Null is rejected before
    // the cast.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BeauticianProfile beauticianProfile = (BeauticianProfile) o;
    // Compares the fields in declaration order and stops at the first one that differs. The nested
    // share, profile and bank objects are compared through their own equals.
    return (this.share == null ? beauticianProfile.share == null : this.share.equals(beauticianProfile.share)) &&
        (this.profile == null ? beauticianProfile.profile == null : this.profile.equals(beauticianProfile.profile)) &&
        (this.title == null ? beauticianProfile.title == null : this.title.equals(beauticianProfile.title)) &&
        (this.workStartTime == null ? beauticianProfile.workStartTime == null : this.workStartTime.equals(beauticianProfile.workStartTime)) &&
        (this.workEndTime == null ? beauticianProfile.workEndTime == null : this.workEndTime.equals(beauticianProfile.workEndTime)) &&
        (this.shopName == null ? beauticianProfile.shopName == null : this.shopName.equals(beauticianProfile.shopName)) &&
        (this.shopId == null ? beauticianProfile.shopId == null : this.shopId.equals(beauticianProfile.shopId)) &&
        (this.bank == null ? beauticianProfile.bank == null : this.bank.equals(beauticianProfile.bank));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // With share null this step gives 31 * 17 + 0 = 527. Each later field multiplies by 31 and
    // adds its hash, or 0 for null.
    result = 31 * result + (this.share == null ? 0: this.share.hashCode());
    result = 31 * result + (this.profile == null ? 0: this.profile.hashCode());
    result = 31 * result + (this.title == null ? 0: this.title.hashCode());
    result = 31 * result + (this.workStartTime == null ? 0: this.workStartTime.hashCode());
    result = 31 * result + (this.workEndTime == null ? 0: this.workEndTime.hashCode());
    result = 31 * result + (this.shopName == null ? 0: this.shopName.hashCode());
    result = 31 * result + (this.shopId == null ? 0: this.shopId.hashCode());
    result = 31 * result + (this.bank == null ? 0: this.bank.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BeauticianProfile {\n");

    // Nested share, profile and bank text goes through indent, so their later lines sit four
    // spaces in, under this object's labels.
    sb.append("    share: ").append(indent(share)).append("\n");
    sb.append("    profile: ").append(indent(profile)).append("\n");
    sb.append("    title: ").append(indent(title)).append("\n");
    sb.append("    workStartTime: ").append(indent(workStartTime)).append("\n");
    sb.append("    workEndTime: ").append(indent(workEndTime)).append("\n");
    sb.append("    shopName: ").append(indent(shopName)).append("\n");
    sb.append("    shopId: ").append(indent(shopId)).append("\n");
    sb.append("    bank: ").append(indent(bank)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String indent(java.lang.Object o) {
    // Returns the text "null" for any unset field, so toString never dereferences a missing value.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
