/*
 * An editable sales-commission row wrapping one ExtIncomeRule; unlike the commission row, each
 * value typed in is written straight back into the rule.
 */
package com.dalvavio.shopkeeper.bean.salary;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ExtIncomeRule;

/**
 * 销售提成设置中的一条规则: 按比例(%/笔)输入提成数值, 输入直接写回规则.
 */
public class ProportionItem extends InputField<ExtIncomeRule> {

    private boolean editable;
    private boolean lastItem;
    private boolean showHeader = true;

    public ProportionItem(ExtIncomeRule rule) {
        super(rule);
    }

    @Override
    public void bind(ExtIncomeRule rule) {
        setName("销售提成");
        setInputType(100);
        setHint("%/笔");
        // Calls super.setValue directly, so binding only shows the stored number and does not run
        // the override, which would rewrite the rule's type; a null number shows as empty.
        super.setValue(rule.getRuleNumber() == null ? "" : rule.getRuleNumber());
    }

    /**
     * 输入的数值写回规则, 规则类型固定为按比例.
     */
    @Override
    public void setValue(String value) {
        // The display is set first, then the rule. The type is forced to "RATIO" on every call,
        // and null or empty input stores a null number rather than "". For example, "8" gives type
        // "RATIO" and number "8".
        super.setValue(value);
        getTarget().setRuleType("RATIO");
        getTarget().setRuleNumber(value == null || value.length() == 0 ? null : value);
    }

    /**
     * 可编辑时始终可以输入.
     */
    public ProportionItem setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public boolean isTrimmed() {
        // An editable row always reports trimmed; otherwise InputField decides.
        return editable || super.isTrimmed();
    }

    /**
     * 是否为分组中的最后一条.
     */
    public ProportionItem setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
        return this;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public ProportionItem setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        return this;
    }

    public boolean isShowHeader() {
        return showHeader;
    }
}
