/*
 * One row of a home list as three strings: an image reference, a name and contents, fixed by the
 * constructor with no setters.
 */
package com.common.main.domian;

public class HomeListItem {
    private String nameText;
    private String contentsText;
    private String imageView;

    /**
     * Arguments come image first, then name, then contents, which differs from the field order.
     */
    public HomeListItem(String imageView, String nameText, String contentsText) {
        this.imageView = imageView;
        this.nameText = nameText;
        this.contentsText = contentsText;
    }

    public String getImageView() {
        return imageView;
    }

    public String getContentsText() {
        return contentsText;
    }

    public String getNameText() {
        return nameText;
    }
}
