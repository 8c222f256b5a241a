/*
 * Holds a coin total as a nullable Double, a remark string and a list of SalesItemList entries,
 * bound by Gson to total_coin, total_remark and item_list. The list field is the only one that
 * starts non-null, as an empty ArrayList. Its getter and setter both hand over the list reference
 * itself, so changes made through either are seen by this object's equals, hashCode and toString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "\u93b4\u6220\u6b91\u9369\u7845\ue184")

public class XnrUserMyTraining {
  
  @SerializedName("total_coin")
  private Double totalCoin = null;
  
  @SerializedName("total_remark")
  private String totalRemark = null;
  
  /**
   * A new instance therefore reports an empty list rather than null; setItemList(null) still makes
   * it null, and equals and hashCode handle that case.
   */
  @SerializedName("item_list")
  private List<SalesItemList> itemList = new ArrayList<SalesItemList>();

  @ApiModelProperty(value = "")
  public Double getTotalCoin() {
    return totalCoin;
  }
  public void setTotalCoin(Double totalCoin) {
    this.totalCoin = totalCoin;
  }

  @ApiModelProperty(value = "")
  public String getTotalRemark() {
    return totalRemark;
  }
  public void setTotalRemark(String totalRemark) {
    this.totalRemark = totalRemark;
  }

  @ApiModelProperty(value = "\u93c0\u8dfa\u53c6\u9352\u6944\u3003")
  public List<SalesItemList> getItemList() {
    return itemList;
  }
  public void setItemList(List<SalesItemList> itemList) {
    this.itemList = itemList;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    XnrUserMyTraining xnrUserMyTraining = (XnrUserMyTraining) o;
    // List equality goes element by element in order, so the same items in another order make the
    // objects unequal; each element is compared with its own equals.
    return (this.totalCoin == null ? xnrUserMyTraining.totalCoin == null : this.totalCoin.equals(xnrUserMyTraining.totalCoin)) &&
        (this.totalRemark == null ? xnrUserMyTraining.totalRemark == null : this.totalRemark.equals(xnrUserMyTraining.totalRemark)) &&
        (this.itemList == null ? xnrUserMyTraining.itemList == null : this.itemList.equals(xnrUserMyTraining.itemList));
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (this.totalCoin == null ? 0: this.totalCoin.hashCode());
    result = 31 * result + (this.totalRemark == null ? 0: this.totalRemark.hashCode());
    result = 31 * result + (this.itemList == null ? 0: this.itemList.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class XnrUserMyTraining {\n");
    
    sb.append("    totalCoin: ").append(indentValue(totalCoin)).append("\n");
    sb.append("    totalRemark: ").append(indentValue(totalRemark)).append("\n");
    // The list prints through its toString, for example [x, y], and any line breaks inside an
    // element's text get the extra four-space indent.
    sb.append("    itemList: ").append(indentValue(itemList)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
