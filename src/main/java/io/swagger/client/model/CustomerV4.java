/*
 * Holds a customer record with an id, an online flag, an integer image reference, a name, a phone,
 * a chat id and a user id, all read from JSON by Gson through the @SerializedName keys. The
 * accessors pass values through unchanged. userId has a getter only, so its value comes from JSON
 * and never from Java. equals, hashCode and toString cover the first six fields in one fixed
 * order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "\u6924\u60e7\ue179\u7487\ufe3d\u510f")
public class CustomerV4 {
  
  /**
   * Null until set, unlike CustomerItem, whose id starts at 0.
   */
  @SerializedName("customer_id")
  private Integer customerId = null;

  /**
   * Boxed and null by default, so an absent flag stays distinct from false; unboxing it into a
   * boolean while absent throws NullPointerException.
   */
  @SerializedName("online")
  private Boolean online = null;

  /**
   * An Integer, not a URL or image data; this class does not turn it into a picture.
   */
  @SerializedName("image")
  private Integer image = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("phone")
  private String phone = null;

  @SerializedName("chat_id")
  private String chatId = null;

  /**
   * The customer's user account id, as against the shop's customer id; not part of equals,
   * hashCode or toString.
   */
  @SerializedName("user_id")
  private Integer userId = null;


  @ApiModelProperty(value = "\u6924\u60e7\ue179id")
  public Integer getCustomerId() {
    return customerId;
  }
  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }


  @ApiModelProperty(value = "\u7efe\u5938\u7b02/\u7efe\u5938\u7b05\u6924\u60e7\ue179")
  public Boolean getOnline() {
    return online;
  }
  public void setOnline(Boolean online) {
    this.online = online;
  }


  @ApiModelProperty(value = "\u6924\u60e7\ue179\u6fb6\u6751\u511a")
  public Integer getImage() {
    return image;
  }
  public void setImage(Integer image) {
    this.image = image;
  }


  @ApiModelProperty(value = "\u6924\u60e7\ue179\u6fee\u64b3\u6095")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }


  @ApiModelProperty(value = "\u6924\u60e7\ue179\u9422\u4f43\u763d")
  public String getPhone() {
    return phone;
  }
  public void setPhone(String phone) {
    this.phone = phone;
  }


  @ApiModelProperty(value = "\u6924\u60e7\ue179\u941c\ue219\u4fca\u7490\ufe40\u5f7f")
  public String getChatId() {
    return chatId;
  }
  public void setChatId(String chatId) {
    this.chatId = chatId;
  }


  @ApiModelProperty(value = "user id")
  public Integer getUserId() {
    return userId;
  }




  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CustomerV4 customerV4 = (CustomerV4) o;
    // Only the six fields compared here decide equality, so two records that differ only in userId
    // compare equal, and set lookups treat them as one.
    return (this.customerId == null ? customerV4.customerId == null : this.customerId.equals(customerV4.customerId)) &&
        (this.online == null ? customerV4.online == null : this.online.equals(customerV4.online)) &&
        (this.image == null ? customerV4.image == null : this.image.equals(customerV4.image)) &&
        (this.name == null ? customerV4.name == null : this.name.equals(customerV4.name)) &&
        (this.phone == null ? customerV4.phone == null : this.phone.equals(customerV4.phone)) &&
        (this.chatId == null ? customerV4.chatId == null : this.chatId.equals(customerV4.chatId));
  }

  @Override
  public int hashCode() {
    // Uses the same six fields as equals, so equal records get equal hashes. With six
    // multiplications by 31 the int can wrap, so an all-null record does not hash to the
    // mathematical value of 17 times 31 to the sixth.
    int result = 17;
    result = 31 * result + (customerId == null ? 0 : this.customerId.hashCode());
    result = 31 * result + (online == null ? 0 : this.online.hashCode());
    result = 31 * result + (image == null ? 0 : this.image.hashCode());
    result = 31 * result + (name == null ? 0 : this.name.hashCode());
    result = 31 * result + (phone == null ? 0 : this.phone.hashCode());
    result = 31 * result + (chatId == null ? 0 : this.chatId.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CustomerV4 {\n");
    
    // The id is labelled customerId here, whereas CustomerItem prints its id under the label id.
    sb.append("    customerId: ").append(formatField(customerId)).append("\n");
    sb.append("    online: ").append(formatField(online)).append("\n");
    sb.append("    image: ").append(formatField(image)).append("\n");
    sb.append("    name: ").append(formatField(name)).append("\n");
    sb.append("    phone: ").append(formatField(phone)).append("\n");
    sb.append("    chatId: ").append(formatField(chatId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Indents line breaks inside a value by four spaces and prints null as null, keeping each field
   * under its label.
   */
  private String formatField(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
