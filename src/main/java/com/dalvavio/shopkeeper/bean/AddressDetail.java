/*
 * Plain mutable holder for a three-level address selection of province, city and district, each
 * kept as a numeric id plus a display name. Fields are boxed Integers and Strings, so null stands
 * for a level that has not been set. The class only stores and returns values through its getters
 * and setters and does no checks or lookups.
 */
package com.dalvavio.shopkeeper.bean;

/**
 * {
 * "provinceId": Integer "省份编号",
 * "provinceName": String "省份名称",
 * "cityId": Integer "市(或者州)编号",
 * "cityName": String "市(或者州)名称",
 * "districtId": Integer "县区编号",
 * "districtName": String "县区名称"
 * }
 */
public class AddressDetail {
    private Integer provinceId; //省份编号
    private String provinceName; //省份名称
    private Integer cityId;//市(或者州)编号
    private String cityName;//市(或者州)名称
    private Integer districtId;//县区编号
    private String districtName;//县区名称

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @Override
    public String toString() {
        // Builds a debug string in field order and wraps the names in single quotes, so an unset
        // name prints as 'null' and an unset id prints as null.
        return "AddressDetail{" +
                "provinceId=" + provinceId +
                ", provinceName='" + provinceName + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", districtId=" + districtId +
                ", districtName='" + districtName + '\'' +
                '}';
    }
}
