/*
 * Gson-mapped description of one menu entry with five string fields: id, title, summary, unlock
 * text and contact. Every field, including the id, is a nullable String. The accessors store and
 * return values unchanged, and toString prints the five fields in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "门店付费功能")
public class ShopSubscribeMenu {
  
  /**
   * The id is a string, so an id such as 007 keeps its leading zeros and must be compared with
   * equals, not ==.
   */
  @SerializedName("menu_id")
  private String menuId = null;
  @SerializedName("menu_title")
  private String menuTitle = null;
  @SerializedName("menu_summary")
  private String menuSummary = null;
  /**
   * Free text; nothing here parses it or links it to other fields.
   */
  @SerializedName("menu_unlock")
  private String menuUnlock = null;
  @SerializedName("menu_contact")
  private String menuContact = null;

  @ApiModelProperty(value = "功能编号")
  public String getMenuId() {
    return menuId;
  }
  public void setMenuId(String menuId) {
    this.menuId = menuId;
  }

  @ApiModelProperty(value = "功能名称")
  public String getMenuTitle() {
    return menuTitle;
  }
  public void setMenuTitle(String menuTitle) {
    this.menuTitle = menuTitle;
  }

  @ApiModelProperty(value = "功能说明")
  public String getMenuSummary() {
    return menuSummary;
  }
  public void setMenuSummary(String menuSummary) {
    this.menuSummary = menuSummary;
  }

  @ApiModelProperty(value = "解锁说明")
  public String getMenuUnlock() {
    return menuUnlock;
  }
  public void setMenuUnlock(String menuUnlock) {
    this.menuUnlock = menuUnlock;
  }

  @ApiModelProperty(value = "联系方式")
  public String getMenuContact() {
    return menuContact;
  }
  public void setMenuContact(String menuContact) {
    this.menuContact = menuContact;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopSubscribeMenu {\n");
    sb.append("    menuId: ").append(toIndentedString(menuId)).append("\n");
    sb.append("    menuTitle: ").append(toIndentedString(menuTitle)).append("\n");
    // A summary containing newlines is passed through toIndentedString, so its continuation lines
    // start four spaces in and line up with the field labels instead of the left margin.
    sb.append("    menuSummary: ").append(toIndentedString(menuSummary)).append("\n");
    sb.append("    menuUnlock: ").append(toIndentedString(menuUnlock)).append("\n");
    sb.append("    menuContact: ").append(toIndentedString(menuContact)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields print as null instead of failing on toString.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
