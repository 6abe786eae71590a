package com.kongzue.paywhere.adapter.model.entity;

/**
 * Shop profile. Address parts and coordinates are kept as strings, so latitude and longitude are
 * never checked as numbers.
 */
public class ShopInfo {
    private String name;
    private String manager;

    private String address;
    private String city;
    private String district;
    private String province;
    private String postcode;

    private String phone;
    private String latitude;
    private String longitude;

    private String logo;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only manager and postcode have getters. The other fields are write-only here.
     */
    public String getManager() {
        return manager;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


}
