/*
 * Plain data holder for a park record's address, number, id and coordinates, with no behaviour
 * beyond getters and setters.
 */
package com.fensaza.cheweidai.entity;

public class ParkInfo {
    private String parkAddr;
    private String parkNo;
    /**
     * This is an int here, whereas ParkList keeps tid as a long, so copying a value from ParkList
     * needs a narrowing cast.
     */
    private int tid;
    /**
     * Coordinates are kept as strings and are neither parsed nor validated.
     */
    private String longitude;
    private String latitude;

    public String getParkAddr() {
        return parkAddr;
    }

    public void setParkAddr(String parkAddr) {
        this.parkAddr = parkAddr;
    }

    public String getParkNo() {
        return parkNo;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
