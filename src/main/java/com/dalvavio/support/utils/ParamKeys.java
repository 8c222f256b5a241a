package com.dalvavio.support.utils;

/**
 * 页面之间传递参数用的 key。
 */
public class ParamKeys {
    /** 日期，yyyy-MM-dd */
    public static final String DATE = "date";
    /** 开始日期，yyyy-MM-dd */
    public static final String START_DATE = "start_date";
    /** 结束日期，yyyy-MM-dd */
    public static final String END_DATE = "end_date";
}
