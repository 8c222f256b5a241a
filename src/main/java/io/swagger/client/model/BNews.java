/*
 * A data holder for one news-style entry with five text fields, which Gson fills from JSON keys of
 * the same names. equals and hashCode both use all five fields, so equal objects hash the same.
 * toString lists them through formatValue.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "\u7f07\u5ea2\u715a\u7eee\u9e43\ufffd\u590b\u6783\u7ed4\ufffd")
public class BNews {
  
  @SerializedName("image")
  private String image = null;
  /**
   * Kept as raw text; this class does not check that the text is a valid URL.
   */
  @SerializedName("url")
  private String url = null;
  @SerializedName("title")
  private String title = null;
  @SerializedName("introduction")
  private String introduction = null;
  /**
   * The date is a String exactly as received, not parsed, so ordering or comparing dates is up to
   * the caller.
   */
  @SerializedName("date")
  private String date = null;

  
  @ApiModelProperty("\u9365\u5267\u5896")
  public String getImage() {
    return image;
  }
  public void setImage(String image) {
    this.image = image;
  }

  
  @ApiModelProperty("\u93c2\u56e9\u73f7\u95be\u70ac\u5e34")
  public String getUrl() {
    return url;
  }
  public void setUrl(String url) {
    this.url = url;
  }

  
  @ApiModelProperty("\u93cd\u56ec\ue57d")
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }

  
  @ApiModelProperty("\u9350\u546d\ue190")
  public String getIntroduction() {
    return introduction;
  }
  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  
  @ApiModelProperty("\u93c3\u30e6\u6e61")
  public String getDate() {
    return date;
  }
  public void setDate(String date) {
    this.date = date;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass(), so a subclass instance never equals a BNews.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BNews _bNews = (BNews) o;
    return Objects.equals(image, _bNews.image) &&
        Objects.equals(url, _bNews.url) &&
        Objects.equals(title, _bNews.title) &&
        Objects.equals(introduction, _bNews.introduction) &&
        Objects.equals(date, _bNews.date);
  }

  /**
   * With all five fields null, the result is 17·31^5 = 486695567, which fits in an int without
   * wrapping.
   */
  @Override
  public int hashCode() {
    // starts from 17, each field folded in with factor 31
    int result = 17;
    result = 31 * result + (image == null ? 0 : image.hashCode());
    result = 31 * result + (url == null ? 0 : url.hashCode());
    result = 31 * result + (title == null ? 0 : title.hashCode());
    result = 31 * result + (introduction == null ? 0 : introduction.hashCode());
    result = 31 * result + (date == null ? 0 : date.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BNews {\n");
    
    sb.append("    image: ").append(formatValue(image)).append("\n");
    sb.append("    url: ").append(formatValue(url)).append("\n");
    sb.append("    title: ").append(formatValue(title)).append("\n");
    sb.append("    introduction: ").append(formatValue(introduction)).append("\n");
    sb.append("    date: ").append(formatValue(date)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String formatValue(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces; a value with no "\n" comes back unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
