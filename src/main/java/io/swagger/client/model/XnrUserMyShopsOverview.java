/*
 * Holds seven nullable Integer shop counters, each bound by Gson to its snake_case JSON key such
 * as active_shop_num or incomplete_shop_num. Every counter is set and read on its own through a
 * getter and setter pair. Nothing checks one count against another, so online plus offline need
 * not equal any total, and null, zero or negative values are all stored as given. equals, hashCode
 * and toString walk the seven fields in one fixed order, and a field added to the class has to be
 * added to each of them to keep equal objects hashing alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u93b4\u6220\u6b91\u95c2\u3125\u7c35\u93ac\u660f\ue74d")

public class XnrUserMyShopsOverview {
  
  /**
   * Stays null until it is set or present in the JSON, so callers must treat null as unknown
   * rather than as zero.
   */
  @SerializedName("active_shop_num")
  private Integer activeShopNum = null;
  
  @SerializedName("public_sea_shop_num")
  private Integer publicSeaShopNum = null;
  
  @SerializedName("my_shop_num")
  private Integer myShopNum = null;
  
  @SerializedName("offline_shop_num")
  private Integer offlineShopNum = null;
  
  @SerializedName("online_shop_num")
  private Integer onlineShopNum = null;
  
  @SerializedName("placement_shop_num")
  private Integer placementShopNum = null;
  
  @SerializedName("incomplete_shop_num")
  private Integer incompleteShopNum = null;

  @ApiModelProperty(value = "")
  public Integer getActiveShopNum() {
    return activeShopNum;
  }
  public void setActiveShopNum(Integer activeShopNum) {
    this.activeShopNum = activeShopNum;
  }

  @ApiModelProperty(value = "")
  public Integer getPublicSeaShopNum() {
    return publicSeaShopNum;
  }
  public void setPublicSeaShopNum(Integer publicSeaShopNum) {
    this.publicSeaShopNum = publicSeaShopNum;
  }

  @ApiModelProperty(value = "")
  public Integer getMyShopNum() {
    return myShopNum;
  }
  public void setMyShopNum(Integer myShopNum) {
    this.myShopNum = myShopNum;
  }

  @ApiModelProperty(value = "")
  public Integer getOfflineShopNum() {
    return offlineShopNum;
  }
  public void setOfflineShopNum(Integer offlineShopNum) {
    this.offlineShopNum = offlineShopNum;
  }

  @ApiModelProperty(value = "")
  public Integer getOnlineShopNum() {
    return onlineShopNum;
  }
  public void setOnlineShopNum(Integer onlineShopNum) {
    this.onlineShopNum = onlineShopNum;
  }

  @ApiModelProperty(value = "")
  public Integer getPlacementShopNum() {
    return placementShopNum;
  }
  public void setPlacementShopNum(Integer placementShopNum) {
    this.placementShopNum = placementShopNum;
  }

  @ApiModelProperty(value = "")
  public Integer getIncompleteShopNum() {
    return incompleteShopNum;
  }
  public void setIncompleteShopNum(Integer incompleteShopNum) {
    this.incompleteShopNum = incompleteShopNum;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail here, because the check above has already returned false for null or
    // any other class.
    XnrUserMyShopsOverview xnrUserMyShopsOverview = (XnrUserMyShopsOverview) o;
    // All seven comparisons must succeed, and the chain stops at the first field that differs; a
    // null on one side matches only a null on the other.
    return (this.activeShopNum == null ? xnrUserMyShopsOverview.activeShopNum == null : this.activeShopNum.equals(xnrUserMyShopsOverview.activeShopNum)) &&
        (this.publicSeaShopNum == null ? xnrUserMyShopsOverview.publicSeaShopNum == null : this.publicSeaShopNum.equals(xnrUserMyShopsOverview.publicSeaShopNum)) &&
        (this.myShopNum == null ? xnrUserMyShopsOverview.myShopNum == null : this.myShopNum.equals(xnrUserMyShopsOverview.myShopNum)) &&
        (this.offlineShopNum == null ? xnrUserMyShopsOverview.offlineShopNum == null : this.offlineShopNum.equals(xnrUserMyShopsOverview.offlineShopNum)) &&
        (this.onlineShopNum == null ? xnrUserMyShopsOverview.onlineShopNum == null : this.onlineShopNum.equals(xnrUserMyShopsOverview.onlineShopNum)) &&
        (this.placementShopNum == null ? xnrUserMyShopsOverview.placementShopNum == null : this.placementShopNum.equals(xnrUserMyShopsOverview.placementShopNum)) &&
        (this.incompleteShopNum == null ? xnrUserMyShopsOverview.incompleteShopNum == null : this.incompleteShopNum.equals(xnrUserMyShopsOverview.incompleteShopNum));
  }

  @Override
  public int hashCode() {
    // Field order matters: with activeShopNum 1 and publicSeaShopNum 0 the value after two fields
    // is (31*17+1)*31+0 = 16368, while swapping them gives 527*31+1 = 16338. The later
    // multiplications by 31 overflow int and wrap, and the result stays the same for the same
    // field values.
    int result = 17;
    // A null counter and a counter of 0 both add 0, so such objects share a hash without being
    // equal.
    result = 31 * result + (this.activeShopNum == null ? 0: this.activeShopNum.hashCode());
    result = 31 * result + (this.publicSeaShopNum == null ? 0: this.publicSeaShopNum.hashCode());
    result = 31 * result + (this.myShopNum == null ? 0: this.myShopNum.hashCode());
    result = 31 * result + (this.offlineShopNum == null ? 0: this.offlineShopNum.hashCode());
    result = 31 * result + (this.onlineShopNum == null ? 0: this.onlineShopNum.hashCode());
    result = 31 * result + (this.placementShopNum == null ? 0: this.placementShopNum.hashCode());
    result = 31 * result + (this.incompleteShopNum == null ? 0: this.incompleteShopNum.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class XnrUserMyShopsOverview {\n");
    
    // Each counter is printed on its own line under a four-space indent, and a null counter prints
    // as the word null.
    sb.append("    activeShopNum: ").append(indentValue(activeShopNum)).append("\n");
    sb.append("    publicSeaShopNum: ").append(indentValue(publicSeaShopNum)).append("\n");
    sb.append("    myShopNum: ").append(indentValue(myShopNum)).append("\n");
    sb.append("    offlineShopNum: ").append(indentValue(offlineShopNum)).append("\n");
    sb.append("    onlineShopNum: ").append(indentValue(onlineShopNum)).append("\n");
    sb.append("    placementShopNum: ").append(indentValue(placementShopNum)).append("\n");
    sb.append("    incompleteShopNum: ").append(indentValue(incompleteShopNum)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String indentValue(Object o) {
    if (o == null) {
      return "null";
    }
    // For the text "a\nb" this returns "a\n    b"; plain numbers contain no newline and come back
    // unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
