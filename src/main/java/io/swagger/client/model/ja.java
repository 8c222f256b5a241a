package io.swagger.client.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Pause/resume switch built by BasePromoDetailActivity under its short names; it is a {@link Switcher}.
 */
@ApiModel(description = "活动暂停/继续开关")
public class ja extends Switcher {

  public void a(boolean isOn) {
    setIsOn(isOn);
  }
  @ApiModelProperty(value = "是否开启")
  public Boolean b() {
    return getIsOn();
  }
}
