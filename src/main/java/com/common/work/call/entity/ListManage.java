/*
 * Carries one list-management row as plain strings with direct getters and setters: type, name,
 * four duty fields, unit, response time and two ordering values. Because it is Serializable, a row
 * can pass between screens in Intent extras or a Bundle. Nothing is parsed or checked, so each
 * value stays exactly as set.
 */
package com.common.work.call.entity;

import java.io.Serializable;

public class ListManage implements Serializable{
    private String type_name;
    private String name;
    private String main_duty;
    private String second_duty;
    private String unitname;
    /**
     * Kept as server text with no parsing, so any time arithmetic needs the caller to convert it
     * first.
     */
    private String responsetime;
    private String town_duty;
    private String municipal_duty;
    /**
     * orders and sxorder are strings, so sorting on them compares text. For example, "10" sorts
     * before "9" unless a caller parses both as numbers first.
     */
    private String orders;
    private String sxorder;

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMunicipal_duty() {
        return municipal_duty;
    }

    public void setMunicipal_duty(String municipal_duty) {
        this.municipal_duty = municipal_duty;
    }

    public String getTown_duty() {
        return town_duty;
    }

    public void setTown_duty(String town_duty) {
        this.town_duty = town_duty;
    }

    public String getMain_duty() {
        return main_duty;
    }

    public void setMain_duty(String main_duty) {
        this.main_duty = main_duty;
    }

    public String getSecond_duty() {
        return second_duty;
    }

    public void setSecond_duty(String second_duty) {
        this.second_duty = second_duty;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getResponsetime() {
        return responsetime;
    }

    public void setResponsetime(String responsetime) {
        this.responsetime = responsetime;
    }

    public String getSxorder() {
        return sxorder;
    }

    public void setSxorder(String sxorder) {
        this.sxorder = sxorder;
    }
}
