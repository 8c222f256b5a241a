package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A cash book category. The add cell of the category grid is a local CashCategory with id -1.
 */
@ApiModel(description = "收支类别")
public class CashCategory {

  /**
   * Unboxed in comparisons with -1, so it must be present.
   */
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("name")
  private String name = null;
  @SerializedName("img_id")
  private String imgId = null;
  @SerializedName("incoming")
  private Boolean incoming = null;
  @SerializedName("shop_id")
  private Integer shopId = null;

  @ApiModelProperty(value = "类别id")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  @ApiModelProperty(value = "图标图片id, 或r,g,b颜色")
  public String getImgId() {
    return imgId;
  }
  public void setImgId(String imgId) {
    this.imgId = imgId;
  }

  public void setIncoming(Boolean incoming) {
    this.incoming = incoming;
  }

  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CashCategory {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    imgId: ").append(toIndentedString(imgId)).append("\n");
    sb.append("    incoming: ").append(toIndentedString(incoming)).append("\n");
    sb.append("    shopId: ").append(toIndentedString(shopId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
