/*
 * Mutable bean for one chart point: a label string, a float value and a selected flag. It has no
 * constructor arguments and no checks, and every field starts at its Java default until a setter
 * runs.
 */
package com.dalvavio.support.bean;

/**
 * 折线图上的一个点：名称（横轴标签）、数值、是否选中。
 */
public class ItemOption {
    private String name;
    private float price;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
