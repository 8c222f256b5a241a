/*
 * Holds a ranking for one period: Gson fills start, end and the ranking list from the JSON keys
 * start, end and ranking_detail. The class has getters only, so nothing in it changes these values
 * after parsing. toString puts each field on its own line and sends the list through
 * toIndentedString, so every RankingDetail's multi-line text stays indented under its label.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Item consumption ranking of a period.
 */
@ApiModel(description = "项目排行")
public class ItemRanking {

  @SerializedName("start")
  private String start = null;
  @SerializedName("end")
  private String end = null;
  /**
   * Starts as an empty list, not null, so an object made by the constructor can be looped over
   * without a null check.
   */
  @SerializedName("ranking_detail")
  private List<RankingDetail> rankingDetail = new ArrayList<RankingDetail>();

  @ApiModelProperty(value = "开始日期")
  public String getStart() {
    return start;
  }

  @ApiModelProperty(value = "结束日期")
  public String getEnd() {
    return end;
  }

  @ApiModelProperty(value = "排行")
  public List<RankingDetail> getRankingDetail() {
    return rankingDetail;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemRanking {\n");

    sb.append("    start: ").append(toIndentedString(start)).append("\n");
    sb.append("    end: ").append(toIndentedString(end)).append("\n");
    sb.append("    rankingDetail: ").append(toIndentedString(rankingDetail)).append("\n");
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
