/*
 * Mutable bean for one pie-chart slice: a label, a display text, a float value and an int used for
 * the icon. Every field keeps its Java default (null, 0f, 0) until its setter runs.
 */
package com.dalvavio.support.bean;

/**
 * 饼图中的一块：标签、显示文字（remark）、数值（score）和图标资源（sortOrder）。
 */
public class ServiceSlot {
    private String label;
    private String remark;
    private float score;
    private int sortOrder;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
