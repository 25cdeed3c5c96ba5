/*
 * Plain data holder for one record from the dzz point query. It keeps dzzid, dzzname, parentid,
 * point, dzzsecretary, dzzofficetel and distance as strings, and it extends CommentResult.
 */
package com.common.main.dangyuan;

import com.common.common.domain.CommentResult;

public class Orgination extends CommentResult{

    private String dzzid;
    private String dzzname;
    private String parentid;
    /**
     * Kept as received text; any numeric use must parse it first.
     */
    private String point;
    private String dzzsecretary;
    private String dzzofficetel;
    /**
     * distance is a String, so sorting or comparing by distance needs parsing first, and an empty
     * or null value has to be handled by the caller.
     */
    private String distance;

    public String getDzzid() {
        return dzzid;
    }

    public void setDzzid(String dzzid) {
        this.dzzid = dzzid;
    }

    public String getDzzname() {
        return dzzname;
    }

    public void setDzzname(String dzzname) {
        this.dzzname = dzzname;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getDzzsecretary() {
        return dzzsecretary;
    }

    public void setDzzsecretary(String dzzsecretary) {
        this.dzzsecretary = dzzsecretary;
    }

    public String getDzzofficetel() {
        return dzzofficetel;
    }

    public void setDzzofficetel(String dzzofficetel) {
        this.dzzofficetel = dzzofficetel;
    }



    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
