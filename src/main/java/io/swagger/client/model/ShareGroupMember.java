/*
 * Holds three strings, mobile, image and name, each mapped from its JSON key by Gson and starting
 * as null. equals, hashCode and toString all cover the same three fields in the same order and
 * treat null as an ordinary value.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u93b4\u612c\u6d1f\u6d5c\u54c4\u61b3")
public class ShareGroupMember {
  
  @SerializedName("mobile")
  private String mobile = null;
  @SerializedName("image")
  private String image = null;
  @SerializedName("name")
  private String name = null;

  
  @ApiModelProperty("\u93b5\u5b2b\u6e80\u9359\ufffd")
  public String getMobile() {
    return mobile;
  }
  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  
  @ApiModelProperty("\u6fb6\u6751\u511a")
  public String getImage() {
    return image;
  }
  public void setImage(String image) {
    this.image = image;
  }

  
  @ApiModelProperty("\u9422\u3126\u57db\u935a\ufffd")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  

  /**
   * Equal only for the exact same class with all three strings equal by String.equals, which is
   * case-sensitive, so "A" and "a" differ; two nulls match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShareGroupMember shareGroupMember = (ShareGroupMember) o;
    return (this.mobile == null ? shareGroupMember.mobile == null : this.mobile.equals(shareGroupMember.mobile)) &&
        (this.image == null ? shareGroupMember.image == null : this.image.equals(shareGroupMember.image)) &&
        (this.name == null ? shareGroupMember.name == null : this.name.equals(shareGroupMember.name));
  }

  /**
   * All-null gives 17*31*31*31 = 506447. With only mobile set to "1" (hash 49) it gives (17*31 +
   * 49)*31*31 = 576*961 = 553536.
   */
  @Override
  public int hashCode() {
    int hashCode = 17;
    hashCode = hashCode * 31 + (this.mobile == null ? 0: this.mobile.hashCode());
    hashCode = hashCode * 31 + (this.image == null ? 0: this.image.hashCode());
    hashCode = hashCode * 31 + (this.name == null ? 0: this.name.hashCode());
    return hashCode;
  }

  /**
   * Prints every field in full, so the mobile value appears verbatim wherever this object is
   * logged or printed.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupMember {\n");
    
    sb.append("    mobile: ").append(formatValue(mobile)).append("\n");
    sb.append("    image: ").append(formatValue(image)).append("\n");
    sb.append("    name: ").append(formatValue(name)).append("\n");
    sb.append("}");
    return sb.toString();
  }
  
  private String formatValue(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
