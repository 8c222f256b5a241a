/*
 * Field-less team-info model whose equals treats every instance of exactly this class as equal,
 * matching its constant hashCode of 17.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "用户的团队信息")
public class UserTeamInfo {

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass is compared instead of instanceof, so an instance of a subclass never equals a
    // UserTeamInfo.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 17;
    return result;
  }
}
