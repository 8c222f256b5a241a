/*
 * A fixed set of income kinds, each pairing a display label with the code that getValue sends; in
 * every constant the code matches the constant's own name.
 */
package com.dalvavio.shopkeeper.bean.salary;

/**
 * 美容师收入明细的类型, 请求收入列表(income-list)时作为 type 参数.
 */
public enum IncomeType {
    CAPITATION("人头费", "CAPITATION"),
    HANDWORK_FEE("手工费", "HANDWORK_FEE"),
    SALES_FEE("销售提成", "SALES_FEE");

    private String name;
    private String value;

    IncomeType(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * 发给服务器的类型代码.
     */
    public String getValue() {
        return value;
    }
}
