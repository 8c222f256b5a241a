/*
 * Holds what a share of a group buy shows: shop name, image URL, two prices kept as strings, a
 * template, and two item-info blocks, one single and one a list. equals and hashCode walk the same
 * seven fields in the same order, so equal objects always hash alike. toString prints each field
 * on its own line and nests the children's own printouts.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "拼团分享信息")
public class ShareGroupShareInfoV4 {
  
  @SerializedName("shop_name")
  private String shopName = null;
  @SerializedName("share_image_url")
  private String shareImageUrl = null;
  /**
   * Both prices are strings taken straight from the JSON and never parsed, so "10" and "10.00"
   * count as different in equals.
   */
  @SerializedName("package_price")
  private String packagePrice = null;
  @SerializedName("group_purchase_price")
  private String groupPurchasePrice = null;
  @SerializedName("template_info")
  private CrowdFundingViTemplate templateInfo = null;
  @SerializedName("sg_share_item_info")
  private SGShareItemInfo sgShareItemInfo = null;
  /**
   * Starts empty rather than null, but a setter or an explicit JSON null can still make it null;
   * equals and hashCode handle that case.
   */
  @SerializedName("cf_share_item_info")
  private List<CFShareItemInfo> cfShareItemInfo = new ArrayList<CFShareItemInfo>();

  @ApiModelProperty(value = "门店名称")
  public String getShopName() {
    return shopName;
  }
  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  @ApiModelProperty(value = "分享图片地址")
  public String getShareImageUrl() {
    return shareImageUrl;
  }
  public void setShareImageUrl(String shareImageUrl) {
    this.shareImageUrl = shareImageUrl;
  }

  @ApiModelProperty(value = "套餐原价")
  public String getPackagePrice() {
    return packagePrice;
  }
  public void setPackagePrice(String packagePrice) {
    this.packagePrice = packagePrice;
  }

  @ApiModelProperty(value = "拼团价")
  public String getGroupPurchasePrice() {
    return groupPurchasePrice;
  }
  public void setGroupPurchasePrice(String groupPurchasePrice) {
    this.groupPurchasePrice = groupPurchasePrice;
  }

  @ApiModelProperty(value = "分享模板")
  public CrowdFundingViTemplate getTemplateInfo() {
    return templateInfo;
  }
  public void setTemplateInfo(CrowdFundingViTemplate templateInfo) {
    this.templateInfo = templateInfo;
  }

  @ApiModelProperty(value = "拼团项目信息")
  public SGShareItemInfo getSGShareItemInfo() {
    return sgShareItemInfo;
  }
  public void setSGShareItemInfo(SGShareItemInfo sgShareItemInfo) {
    this.sgShareItemInfo = sgShareItemInfo;
  }

  @ApiModelProperty(value = "众筹项目信息")
  public List<CFShareItemInfo> getCFShareItemInfo() {
    return cfShareItemInfo;
  }
  public void setCFShareItemInfo(List<CFShareItemInfo> cfShareItemInfo) {
    this.cfShareItemInfo = cfShareItemInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of any subclass never equals a plain
    // ShareGroupShareInfoV4.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShareGroupShareInfoV4 shareGroupShareInfoV4 = (ShareGroupShareInfoV4) o;
    // Each field is compared null-safely: two nulls match, but a null and a value do not.
    // templateInfo and sgShareItemInfo defer to their own equals, and the list compares element by
    // element in order.
    return (this.shopName == null ? shareGroupShareInfoV4.shopName == null : this.shopName.equals(shareGroupShareInfoV4.shopName)) &&
        (this.shareImageUrl == null ? shareGroupShareInfoV4.shareImageUrl == null : this.shareImageUrl.equals(shareGroupShareInfoV4.shareImageUrl)) &&
        (this.packagePrice == null ? shareGroupShareInfoV4.packagePrice == null : this.packagePrice.equals(shareGroupShareInfoV4.packagePrice)) &&
        (this.groupPurchasePrice == null ? shareGroupShareInfoV4.groupPurchasePrice == null : this.groupPurchasePrice.equals(shareGroupShareInfoV4.groupPurchasePrice)) &&
        (this.templateInfo == null ? shareGroupShareInfoV4.templateInfo == null : this.templateInfo.equals(shareGroupShareInfoV4.templateInfo)) &&
        (this.sgShareItemInfo == null ? shareGroupShareInfoV4.sgShareItemInfo == null : this.sgShareItemInfo.equals(shareGroupShareInfoV4.sgShareItemInfo)) &&
        (this.cfShareItemInfo == null ? shareGroupShareInfoV4.cfShareItemInfo == null : this.cfShareItemInfo.equals(shareGroupShareInfoV4.cfShareItemInfo));
  }

  @Override
  public int hashCode() {
    // Seeded with 17 and folded with 31 over the same fields as equals, with null counting as 0.
    // The int arithmetic wraps, so with all seven fields null the result is 17·31^7 wrapped, which
    // is -436995377.
    int result = 17;
    result = 31 * result + (this.shopName == null ? 0: this.shopName.hashCode());
    result = 31 * result + (this.shareImageUrl == null ? 0: this.shareImageUrl.hashCode());
    result = 31 * result + (this.packagePrice == null ? 0: this.packagePrice.hashCode());
    result = 31 * result + (this.groupPurchasePrice == null ? 0: this.groupPurchasePrice.hashCode());
    result = 31 * result + (this.templateInfo == null ? 0: this.templateInfo.hashCode());
    result = 31 * result + (this.sgShareItemInfo == null ? 0: this.sgShareItemInfo.hashCode());
    // The hash changes whenever a field changes, so do not mutate an instance while it is a key in
    // a HashMap or an element of a HashSet.
    result = 31 * result + (this.cfShareItemInfo == null ? 0: this.cfShareItemInfo.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupShareInfoV4 {\n");
    sb.append("    shopName: ").append(toIndentedString(shopName)).append("\n");
    sb.append("    shareImageUrl: ").append(toIndentedString(shareImageUrl)).append("\n");
    sb.append("    packagePrice: ").append(toIndentedString(packagePrice)).append("\n");
    sb.append("    groupPurchasePrice: ").append(toIndentedString(groupPurchasePrice)).append("\n");
    sb.append("    templateInfo: ").append(toIndentedString(templateInfo)).append("\n");
    sb.append("    sgShareItemInfo: ").append(toIndentedString(sgShareItemInfo)).append("\n");
    sb.append("    cfShareItemInfo: ").append(toIndentedString(cfShareItemInfo)).append("\n");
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
    // Example: a child printout "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }"
    // when nested here.
    return o.toString().replace("\n", "\n    ");
  }
}
