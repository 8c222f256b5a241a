package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * View of a full-reduction step, edited through FloatDoubleAdapter.
 * PromotionDetailsLimits extends it.
 */
@ApiModel(description = "满减规则")
public class FullReductionRule {
  
  @SerializedName("limit")
  protected Float limit = null;
  @SerializedName("reduce")
  protected Float reduce = null;

  @ApiModelProperty(value = "满多少元")
  public Float getLimit() {
    return limit;
  }
  public void setLimit(Float limit) {
    this.limit = limit;
  }

  @ApiModelProperty(value = "减多少元")
  public Float getReduce() {
    return reduce;
  }
  public void setReduce(Float reduce) {
    this.reduce = reduce;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FullReductionRule {\n");
    sb.append("    limit: ").append(toIndentedString(limit)).append("\n");
    sb.append("    reduce: ").append(toIndentedString(reduce)).append("\n");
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
