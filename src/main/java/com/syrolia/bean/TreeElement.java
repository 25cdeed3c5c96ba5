package com.syrolia.bean;

/**
 * One row of a flattened tree: its depth (level), title, whether it has children and is unfolded
 * (fold), and, for leaves, whether it is checked.
 */
public class TreeElement {

    /**
     * Only title has a setter; level, hasChild, fold and check cannot be changed through this
     * class.
     */
    private String title;
    private int level;
    private boolean hasChild;
    private boolean fold;
    /**
     * Meaningful only for leaves.
     */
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

    public boolean isHasChild() {
        return hasChild;
    }

    public boolean isFold() {
        return fold;
    }

    public boolean isCheck() {
        return check;
    }
}
