/*
 * Exposes six Swagger-annotated String getters over fields it reads directly from its parent. It
 * declares no fields and no setters of its own, so its values are whatever the parent's fields
 * hold.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * API type of a release. The fields live in {@link AppRelease}.
 */
@ApiModel(description = "版本发布信息")
public class ReleaseInfo extends AppRelease {

  @ApiModelProperty(value = "版本号")
  public String getVersionCode() {
    return versionCode;
  }

  @ApiModelProperty(value = "版本名称")
  public String getVersionName() {
    return versionName;
  }

  /**
   * A forced update is text, not a flag: the annotation marks it with "1".
   */
  @ApiModelProperty(value = "是否强制更新：1 强制")
  public String getEmergency() {
    return emergency;
  }

  @ApiModelProperty(value = "更新说明")
  public String getReleaseNote() {
    return releaseNote;
  }

  @ApiModelProperty(value = "下载地址")
  public String getReleaseUrl() {
    return releaseUrl;
  }

  @ApiModelProperty(value = "安装包大小")
  public String getReleaseSize() {
    return releaseSize;
  }
}
