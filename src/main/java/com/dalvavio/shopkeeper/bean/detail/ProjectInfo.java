/*
 * Abstract row model for a project list: subclasses supply the abstract getters, while getDesc,
 * getTime and isWideImage are derived from them, so the duration's "hide_time_layout" marker also
 * comes through getTime.
 */
package com.dalvavio.shopkeeper.bean.detail;

/**
 * 项目列表中一行的显示内容. 各类项目(单项、疗程、套餐、平台项目)各自给出字段,
 * ProjectItemView 按这里的取值显示.
 */
public abstract class ProjectInfo {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getPrice();

    /**
     * 上线状态的显示文字, 如 "已上线".
     */
    public abstract String getStatus();

    public abstract String getImage();

    /**
     * 服务时长. 返回 "hide_time_layout" 时不显示时长.
     */
    public abstract String getDuration();

    public abstract boolean isPlatformItem();

    public String getDesc() {
        return getDescription();
    }

    public String getTime() {
        return getDuration();
    }

    /**
     * 平台项目使用宽图.
     */
    public boolean isWideImage() {
        return isPlatformItem();
    }
}
