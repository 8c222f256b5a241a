/*
 * Holds the dates, duration, item count and two lists of a share-group activity in protected
 * fields that ShareGroupDetailsV4 reads and writes directly. The items and standard lists start
 * empty. They are exposed two ways: typed through the subclass getters and widened through
 * getItemList and getStandardList, and all of these return the same list objects. startDate and
 * standard have no setter here; the subclass supplies them.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * View of a share-group activity, used by the share-group rows in bean.bonus.
 * ShareGroupDetailsV4, the type the API reads and returns, extends it; its item and standard lists hold
 * SimpleItemV4 and ShareGroupStandard, which extend {@link SimpleItemV4Base} and {@link ShareGroupSpec}.
 */
@ApiModel(description = "拼团活动详情")
public class ShareGroupSettings {
  
  @SerializedName("start_date")
  protected String startDate = null;
  @SerializedName("end_date")
  protected String endDate = null;
  /**
   * Per the annotation this is a number of hours; nothing here enforces a range, and null remains
   * possible.
   */
  @SerializedName("expire_hours")
  protected Integer expireHours = null;
  @SerializedName("usable_item_count")
  protected Integer usableItemCount = null;
  /**
   * Starts as an empty ArrayList. If Gson builds the object through the implicit no-argument
   * constructor and the key is absent, the list is empty rather than null.
   */
  @SerializedName("items")
  protected List<SimpleItemV4> items = new ArrayList<SimpleItemV4>();
  @SerializedName("use_deadline")
  protected String useDeadline = null;
  @SerializedName("standard")
  protected List<ShareGroupStandard> standard = new ArrayList<ShareGroupStandard>();

  @ApiModelProperty(value = "活动开始日期")
  public String getStartDate() {
    return startDate;
  }

  @ApiModelProperty(value = "活动结束日期")
  public String getEndDate() {
    return endDate;
  }
  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  @ApiModelProperty(value = "拼团有效期（小时）")
  public Integer getExpireHours() {
    return expireHours;
  }
  public void setExpireHours(Integer expireHours) {
    this.expireHours = expireHours;
  }

  @ApiModelProperty(value = "成团后可使用的项目数")
  public Integer getUsableItemCount() {
    return usableItemCount;
  }
  public void setUsableItemCount(Integer usableItemCount) {
    this.usableItemCount = usableItemCount;
  }

  @ApiModelProperty(value = "拼团内容使用截止日期")
  public String getUseDeadline() {
    return useDeadline;
  }
  public void setUseDeadline(String useDeadline) {
    this.useDeadline = useDeadline;
  }

  /**
   * 拼团项目（与 {@link ShareGroupDetailsV4#getItems()} 是同一个列表）。
   */
  @SuppressWarnings("unchecked")
  public List<SimpleItemV4Base> getItemList() {
    // The raw cast returns the same list, not a copy. Anything added through this view must still
    // be a SimpleItemV4, because getItems reads the same list with that element type.
    return (List) items;
  }
  /**
   * Takes a raw List and stores the reference itself, so later changes to the caller's list show
   * here. Its elements should be SimpleItemV4 so that getItems can read them.
   */
  public void setItems(List items) {
    this.items = items;
  }

  /**
   * 拼团规格（与 {@link ShareGroupDetailsV4#getStandard()} 是同一个列表）。
   */
  @SuppressWarnings("unchecked")
  public List<ShareGroupSpec> getStandardList() {
    // Returns the same list as standard; add only ShareGroupStandard elements through it, since
    // getStandard reads it with that type.
    return (List) standard;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShareGroupSettings {\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    expireHours: ").append(toIndentedString(expireHours)).append("\n");
    sb.append("    usableItemCount: ").append(toIndentedString(usableItemCount)).append("\n");
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("    useDeadline: ").append(toIndentedString(useDeadline)).append("\n");
    sb.append("    standard: ").append(toIndentedString(standard)).append("\n");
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
