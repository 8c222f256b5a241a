package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Body for sending a bonus to customers.
 */
@ApiModel(description = "发红包")
public class BonusSend {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("targets")
  private List<BonusSendTargets> targets = new ArrayList<BonusSendTargets>();

  public void setId(Integer id) {
    this.id = id;
  }

  public void setTargets(List<BonusSendTargets> targets) {
    this.targets = targets;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BonusSend {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    targets: ").append(toIndentedString(targets)).append("\n");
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
