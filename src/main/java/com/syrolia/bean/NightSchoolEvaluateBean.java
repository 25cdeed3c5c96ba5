/*
 * Serializable holder of a text, an Integer and a list of strings; it declares no accessors.
 */
package com.syrolia.bean;

import java.io.Serializable;
import java.util.List;

public class NightSchoolEvaluateBean implements Serializable {

    /**
     * content : 非常激动很愉快
     * imageList : []
     * start: 4
     */


    private String content;
    private Integer start;
    private List<String> imageList;

}
