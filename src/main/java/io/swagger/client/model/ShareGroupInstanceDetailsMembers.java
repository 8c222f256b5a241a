/*
 * Holds one entry of the members list inside ShareGroupInstanceDetails: an id, a head string and a
 * sponsor flag, each mapped from its JSON key by Gson. All three start as null. equals, hashCode
 * and toString treat null as an ordinary value, so an entry read from JSON with keys missing still
 * compares, hashes and prints.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

public class ShareGroupInstanceDetailsMembers {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("head")
  private String head = null;
  @SerializedName("sponsor")
  private Boolean sponsor = null;

  
  @ApiModelProperty("\u9422\u3126\u57dbid")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  
  @ApiModelProperty("\u6fb6\u6751\u511a")
  public String getHead() {
    return head;
  }
  public void setHead(String head) {
    this.head = head;
  }

  
  /**
   * A Boolean rather than boolean, so it has three states; if (getSponsor()) throws
   * NullPointerException when the key was absent.
   */
  @ApiModelProperty("\u93c4\ue21a\u60c1\u93c4\ue21a\u5f42\u74a7\u8702\u6c49")
  public Boolean getSponsor() {
    return sponsor;
  }
  public void setSponsor(Boolean sponsor) {
    this.sponsor = sponsor;
  }

  

  /**
   * Exact class match plus null-safe equality on all three fields, in the same order that hashCode
   * uses.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShareGroupInstanceDetailsMembers shareGroupInstanceDetailsMembers = (ShareGroupInstanceDetailsMembers) o;
    return (this.id == null ? shareGroupInstanceDetailsMembers.id == null : this.id.equals(shareGroupInstanceDetailsMembers.id)) &&
        (this.head == null ? shareGroupInstanceDetailsMembers.head == null : this.head.equals(shareGroupInstanceDetailsMembers.head)) &&
        (this.sponsor == null ? shareGroupInstanceDetailsMembers.sponsor == null : this.sponsor.equals(shareGroupInstanceDetailsMembers.sponsor));
  }

  /**
   * With all three fields null the result is 17*31*31*31 = 506447. ShareGroupMember gives the same
   * number in that case, but the getClass check in equals still keeps the two types apart.
   */
  @Override
  public int hashCode() {
    int hashCode = 17;
    hashCode = hashCode * 31 + (this.id == null ? 0: this.id.hashCode());
    hashCode = hashCode * 31 + (this.head == null ? 0: this.head.hashCode());
    hashCode = hashCode * 31 + (this.sponsor == null ? 0: this.sponsor.hashCode());
    return hashCode;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupInstanceDetailsMembers {\n");
    
    sb.append("    id: ").append(formatValue(id)).append("\n");
    sb.append("    head: ").append(formatValue(head)).append("\n");
    sb.append("    sponsor: ").append(formatValue(sponsor)).append("\n");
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
