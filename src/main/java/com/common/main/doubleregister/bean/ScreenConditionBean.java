/*
 * Pairs a value with a name and optionally stores two int image ids and a checked flag. It only
 * holds these values and does not act on them.
 */
package com.common.main.doubleregister.bean;

public class ScreenConditionBean  {
    /**
     * fieldValue and fieldName are public and also have getters and setters, so code can change
     * them either way.
     */
    public  String fieldValue ;
    public String fieldName ;

    private int unCheckImg;
    private int onCheckImg;
    /**
     * imgCheck is only stored. Nothing in this class picks unCheckImg or onCheckImg based on it.
     */
    private boolean imgCheck;

    /**
     * This constructor leaves both image ids at 0 and imgCheck false.
     */
    public ScreenConditionBean(String fieldValue, String fieldName) {
        this.fieldValue = fieldValue;
        this.fieldName = fieldName;
    }

    public ScreenConditionBean(String fieldValue, String fieldName, int unCheckImg, int onCheckImg, boolean imgCheck) {
        this.fieldValue = fieldValue;
        this.fieldName = fieldName;
        this.unCheckImg = unCheckImg;
        this.onCheckImg = onCheckImg;
        this.imgCheck = imgCheck;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getUnCheckImg() {
        return unCheckImg;
    }

    public void setUnCheckImg(int unCheckImg) {
        this.unCheckImg = unCheckImg;
    }

    public int getOnCheckImg() {
        return onCheckImg;
    }

    public void setOnCheckImg(int onCheckImg) {
        this.onCheckImg = onCheckImg;
    }

    public boolean isImgCheck() {
        return imgCheck;
    }

    public void setImgCheck(boolean imgCheck) {
        this.imgCheck = imgCheck;
    }
}
