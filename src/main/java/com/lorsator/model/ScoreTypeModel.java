package com.lorsator.model;

/**
 * 描 述：记录筛选类型
 *
 * Built from the types map of a record list; selected marks the chosen filter.
 */
public class ScoreTypeModel {

    private String type;
    private String name;
    private boolean selected;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
