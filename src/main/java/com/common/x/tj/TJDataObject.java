/*
 * Holds the statistics reply as four pairs of index-aligned lists: a label list and a count list
 * each for sex, education, age and organisation. Label i names count i, and MainTJActivity reads
 * each pair through the getters to build one chart.
 */
package com.common.x.tj;

import com.common.common.domain.CommentResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:党员统计
 * @ClassName TJDataObject
 */
public class TJDataObject extends CommentResult implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    //性别
    private ArrayList<String> sexnamelist;
    /**
     * The chart code unboxes these counts, so a null element would throw there.
     */
    private ArrayList<Integer>sexnumlist;
    //学历（文化程度）
    private ArrayList<String> xjnamelist;
    private ArrayList<Integer>xjnumlist;
    //年龄
    private ArrayList<String> agenamelist;
    private ArrayList<Integer>agenumlist;
    //党组织
    private ArrayList<String> dynamelist;
    private ArrayList<Integer>dynumlist;

    /**
     * Returns the stored list itself, so any change a caller makes to it changes this object too.
     */
    public ArrayList<String> getSexnameList() {
        return sexnamelist;
    }

    public void setSexnameList(ArrayList<String> sexnameList) {
        this.sexnamelist = sexnameList;
    }

    public ArrayList<Integer> getSexnumlist() {
        return sexnumlist;
    }

    public void setSexnumlist(ArrayList<Integer> sexnumlist) {
        this.sexnumlist = sexnumlist;
    }

    public ArrayList<String> getAgenamelist() {
        return agenamelist;
    }

    public void setAgenamelist(ArrayList<String> agenamelist) {
        this.agenamelist = agenamelist;
    }

    public ArrayList<Integer> getAgenumlist() {
        return agenumlist;
    }

    public void setAgenumlist(ArrayList<Integer> agenumlist) {
        this.agenumlist = agenumlist;
    }

    public ArrayList<String> getXjnamelist() {
        return xjnamelist;
    }

    public void setXjnamelist(ArrayList<String> xjnamelist) {
        this.xjnamelist = xjnamelist;
    }

    public ArrayList<Integer> getXjnumlist() {
        return xjnumlist;
    }

    public void setXjnumlist(ArrayList<Integer> xjnumlist) {
        this.xjnumlist = xjnumlist;
    }

    public ArrayList<String> getDynamelist() {
        return dynamelist;
    }

    public void setDynamelist(ArrayList<String> dynamelist) {
        this.dynamelist = dynamelist;
    }

    public ArrayList<Integer> getDynumlist() {
        return dynumlist;
    }

    public void setDynumlist(ArrayList<Integer> dynumlist) {
        this.dynumlist = dynumlist;
    }

}
