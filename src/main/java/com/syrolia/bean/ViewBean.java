package com.syrolia.bean;

import java.io.Serializable;

/**
 * A menu button: id (the server menu id, also the name of its view id), title and resId (the name
 * of its skin drawable, looked up through ReflectResource). Serializable because the visible
 * button list is passed in an Intent as "viewList".
 */
public class ViewBean implements Serializable {

    private String id;
    private String title;
    /**
     * A drawable name, not an R id: it is resolved by name at runtime, so renaming the drawable
     * breaks the lookup.
     */
    private String resId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }
}
