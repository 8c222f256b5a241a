/*
 * Mutable bean for one located place. It holds the address, city and district strings, which stay
 * null until their setters are called, and it does not check them against each other.
 */
package com.dalvavio.support.bean;

/**
 * 一次定位的结果：地址、城市、区县。
 */
public class LocationRecord {
    private String address;
    private String city;
    private String district;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
