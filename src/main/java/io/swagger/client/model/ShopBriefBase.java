package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Fields of the shop brief (front photo and business hours), used by MyStoreFragment.
 * ShopBrief, the type the API reads and returns, extends it.
 */
@ApiModel(description = "门店简介")
public class ShopBriefBase {
  
  @SerializedName("img_id")
  protected String imgId = null;
  @SerializedName("work_start_time")
  protected String workStartTime = null;
  @SerializedName("work_end_time")
  protected String workEndTime = null;

  @ApiModelProperty(value = "门店照片图片id")
  public String getImgId() {
    return imgId;
  }
  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  @ApiModelProperty(value = "营业开始时间（HH:mm）")
  public String getWorkStartTime() {
    return workStartTime;
  }
  public void setWorkStartTime(String workStartTime) {
    this.workStartTime = workStartTime;
  }

  @ApiModelProperty(value = "营业结束时间（HH:mm）")
  public String getWorkEndTime() {
    return workEndTime;
  }
  public void setWorkEndTime(String workEndTime) {
    this.workEndTime = workEndTime;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopBriefBase {\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    workStartTime: ").append(toIndentedString(workStartTime)).append("\n");
    sb.append("    workEndTime: ").append(toIndentedString(workEndTime)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
