package com.syrolia.bean;

/**
 * One row of a flattened tree: its depth (level), title, whether it has children and is unfolded
 * (fold), and, for leaves, whether it is checked.
 */
public class TreeElement {

    private String title;
    private int level;
    private boolean hasChild;
    private boolean fold;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
