/*
 * Field-less store analysis model in which every instance of exactly this class equals every
 * other.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "门店分析")
public class ShopDetailAnalysis {

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The constant 17 keeps equal objects hashing alike.
    int result = 17;
    return result;
  }
}
