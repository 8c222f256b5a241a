/*
 * Pairs a festival name and one image id with the list of template images for it, all read from
 * JSON by Gson and exposed only through getters. toString prints the three fields and indents each
 * nested FestivalTemplate block under templateImages.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A festival with its greeting template images.
 */
@ApiModel(description = "节日模板")
public class FestivalTemplateV4 {

  @SerializedName("festival")
  private String festival = null;
  /**
   * An image id held as an Integer, separate from the ids inside templateImages.
   */
  @SerializedName("image")
  private Integer image = null;
  /**
   * Empty rather than null when template_images is absent; getTemplateImages hands back this same
   * list, so changes to it change this object.
   */
  @SerializedName("template_images")
  private List<FestivalTemplate> templateImages = new ArrayList<FestivalTemplate>();

  @ApiModelProperty(value = "节日名称")
  public String getFestival() {
    return festival;
  }

  @ApiModelProperty(value = "图片id")
  public Integer getImage() {
    return image;
  }

  @ApiModelProperty(value = "模板图片")
  public List<FestivalTemplate> getTemplateImages() {
    return templateImages;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FestivalTemplateV4 {\n");

    sb.append("    festival: ").append(toIndentedString(festival)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    templateImages: ").append(toIndentedString(templateImages)).append("\n");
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
