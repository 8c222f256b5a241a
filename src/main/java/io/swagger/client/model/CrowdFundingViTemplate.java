/*
 * Carries the display settings nested in the viTemplate field of CrowdFundingActInfo: an id, two
 * image strings and five color strings, each bound to a JSON key by @SerializedName. Accessors
 * store and return values unchanged with no validation. equals and hashCode compare the same eight
 * fields, so a parent record's equality and hash include the whole template. toString lays the
 * fields out in the indented style the parent expects when it nests this output.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u7441\u509a\u5f49\u93b7\u714e\u6d1fVI\u59af\u2103\u6f98")
public class CrowdFundingViTemplate {
  
  /**
   * All eight fields start null, so a fresh template equals any other template whose fields were
   * never set.
   */
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("image")
  private String image = null;

  @SerializedName("bg_image")
  private String bgImage = null;

  /**
   * Color values are free-form strings that nothing checks or normalises, so "#FFF" and "#ffffff"
   * are stored and compared as different values.
   */
  @SerializedName("segmline_color")
  private String segmlineColor = null;

  @SerializedName("list_prefix_color")
  private String listPrefixColor = null;

  @SerializedName("bg_color")
  private String bgColor = null;

  @SerializedName("title_color")
  private String titleColor = null;

  @SerializedName("content_color")
  private String contentColor = null;

  @ApiModelProperty("\u59af\u2103\u6f98\u6d93\u5a5a\ue57dID")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * Returns whatever string was deserialized or set; no lookup or validation happens here.
   */
  @ApiModelProperty("\u59af\u2103\u6f98\u9365\u5267\u5896ID")
  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  @ApiModelProperty("\u9473\u5c7e\u6ad9\u9365\ufffd")
  public String getBgImage() {
    return bgImage;
  }

  public void setBgImage(String bgImage) {
    this.bgImage = bgImage;
  }

  @ApiModelProperty("\u9352\u55d7\u58ca\u7efe\u5757\ue581\u9479\ufffd")
  public String getSegmlineColor() {
    return segmlineColor;
  }

  public void setSegmlineColor(String segmlineColor) {
    this.segmlineColor = segmlineColor;
  }

  @ApiModelProperty("\u9352\u6944\u3003\u9353\u5d87\u7d11\u68f0\u6ec6\u58ca")
  public String getListPrefixColor() {
    return listPrefixColor;
  }

  public void setListPrefixColor(String listPrefixColor) {
    this.listPrefixColor = listPrefixColor;
  }

  @ApiModelProperty("\u9473\u5c7e\u6ad9\u68f0\u6ec6\u58ca")
  public String getBgColor() {
    return bgColor;
  }

  public void setBgColor(String bgColor) {
    this.bgColor = bgColor;
  }

  @ApiModelProperty("\u93cd\u56ec\ue57d\u68f0\u6ec6\u58ca")
  public String getTitleColor() {
    return titleColor;
  }

  public void setTitleColor(String titleColor) {
    this.titleColor = titleColor;
  }

  @ApiModelProperty("\u9350\u546d\ue190\u68f0\u6ec6\u58ca")
  public String getContentColor() {
    return contentColor;
  }

  public void setContentColor(String contentColor) {
    this.contentColor = contentColor;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CrowdFundingViTemplate crowdFundingViTemplate = (CrowdFundingViTemplate) o;
    // After an exact class check, each of the eight fields is compared null-safe with equals; two
    // templates with every field null are equal.
    return (this.id == null ? crowdFundingViTemplate.id == null : this.id.equals(crowdFundingViTemplate.id)) &&
        (this.image == null ? crowdFundingViTemplate.image == null : this.image.equals(crowdFundingViTemplate.image)) &&
        (this.bgImage == null ? crowdFundingViTemplate.bgImage == null : this.bgImage.equals(crowdFundingViTemplate.bgImage)) &&
        (this.segmlineColor == null ? crowdFundingViTemplate.segmlineColor == null : this.segmlineColor.equals(crowdFundingViTemplate.segmlineColor)) &&
        (this.listPrefixColor == null ? crowdFundingViTemplate.listPrefixColor == null : this.listPrefixColor.equals(crowdFundingViTemplate.listPrefixColor)) &&
        (this.bgColor == null ? crowdFundingViTemplate.bgColor == null : this.bgColor.equals(crowdFundingViTemplate.bgColor)) &&
        (this.titleColor == null ? crowdFundingViTemplate.titleColor == null : this.titleColor.equals(crowdFundingViTemplate.titleColor)) &&
        (this.contentColor == null ? crowdFundingViTemplate.contentColor == null : this.contentColor.equals(crowdFundingViTemplate.contentColor));
  }

  @Override
  public int hashCode() {
    // Same fold as the other model classes: seed 17, then 31 * result plus each field's hash, 0
    // for null; with id = 2 the first step gives 31 * 17 + 2 = 529, and later steps may wrap past
    // the int range.
    int result = 17;
    result = 31 * result + (id == null ? 0 : id.hashCode());
    result = 31 * result + (image == null ? 0 : image.hashCode());
    result = 31 * result + (bgImage == null ? 0 : bgImage.hashCode());
    result = 31 * result + (segmlineColor == null ? 0 : segmlineColor.hashCode());
    result = 31 * result + (listPrefixColor == null ? 0 : listPrefixColor.hashCode());
    result = 31 * result + (bgColor == null ? 0 : bgColor.hashCode());
    result = 31 * result + (titleColor == null ? 0 : titleColor.hashCode());
    result = 31 * result + (contentColor == null ? 0 : contentColor.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The header is a fixed literal written separately from the class declaration, so renaming the
    // class leaves this printed text as it is.
    sb.append("class CrowdFundingVITempate {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    bgImage: ").append(toIndentedString(bgImage)).append("\n");
    sb.append("    segmlineColor: ").append(toIndentedString(segmlineColor)).append("\n");
    sb.append("    listPrefixColor: ").append(toIndentedString(listPrefixColor)).append("\n");
    sb.append("    bgColor: ").append(toIndentedString(bgColor)).append("\n");
    sb.append("    titleColor: ").append(toIndentedString(titleColor)).append("\n");
    sb.append("    contentColor: ").append(toIndentedString(contentColor)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Prints "null" for unset fields instead of calling toString on null.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces so this text nests under a label when a
    // parent record prints it.
    return o.toString().replace("\n", "\n    ");
  }

}
