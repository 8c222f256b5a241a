/*
 * Plain data holder for one local template entry: value, type, id, selection flag, count, name and
 * the enabled and editable flags. setEditable and setCount return this, so they can be chained;
 * the other setters return void. toString prints only value, type, id and the selection flag,
 * leaving out count, name and both flags.
 */
package com.dalvavio.shopkeeper.bean.localtemplate;

/**
 * 本地模版
 */
public class LocalTemplateItem {

    /**
     * Three consecutive type codes, 501, 502 and 503. Nothing in this class checks that type holds
     * one of them.
     */
    public static final int TYPE_FIRST = 201 + 300;
    public static final int TYPE_SECOND = 201 + 301;
    public static final int TYPE_THIRD = 201 + 302;
    private String value;
    private int type;
    private int id;
    /**
     * Selection flag, reached through isChoosed and setChoosed, and printed as isChoosed in
     * toString.
     */
    private boolean choosed;
    private int count;
    private String name;
    private boolean enabled;
    private boolean editable;

    public boolean isEditable() {
        return editable;
    }

    /**
     * Returns this so the call can be chained with setCount.
     */
    public LocalTemplateItem setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public int getCount() {
        return count;
    }

    public LocalTemplateItem setCount(int count) {
        this.count = count;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    @Override
    public String toString() {
        return "LocalTemplateItem{" +
                "value='" + value + '\'' +
                ", type=" + type +
                ", id=" + id +
                ", isChoosed=" + choosed +
                '}';
    }
}
