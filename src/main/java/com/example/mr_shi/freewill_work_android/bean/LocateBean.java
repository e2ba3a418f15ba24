/*
 * Holds a location as longitude and latitude doubles plus province, city and district strings,
 * with no status envelope around it.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class LocateBean {
    private double Longitude;
    private double Latitude;
    private String Province;
    private String City;
    private String District;

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        // Written without this. because the lowercase parameter name differs from the field.
        // Renaming the parameter to match the field would turn this line into a self-assignment.
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }
}
