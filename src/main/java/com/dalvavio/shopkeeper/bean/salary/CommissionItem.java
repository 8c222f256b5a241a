/*
 * A commission-rule row built on InputField around one ExtIncomeRule. bind fills the label, input
 * type, helper text and value from the rule, and setValue adds a unit chosen by the rule's type.
 * The builder-style setters return this, so flags can be chained while the list is built.
 */
package com.dalvavio.shopkeeper.bean.salary;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ExtIncomeRule;

/**
 * 手工费设置中的一条提成规则. 可点击时点击该行打开设置对话框,
 * 事件名为本类的类名; 显示 "15元/次" 或 "10%/笔".
 */
public class CommissionItem extends InputField<ExtIncomeRule> {

    private boolean clickable;
    private boolean lastOfGroup;
    private boolean showDivider = true;

    public CommissionItem(ExtIncomeRule rule) {
        super(rule);
    }

    @Override
    public void bind(ExtIncomeRule rule) {
        setName("手工费");
        setInputType(90);
        setHelperText(CommissionItem.class.getName());
        // This goes through the override below, so the stored rule number is shown with a unit
        // suffix.
        setValue(rule.getRuleNumber());
    }

    /**
     * 显示值带单位: 按金额为 "元/次", 按比例为 "%/笔"; 没有设置时为空.
     */
    @Override
    public void setValue(String value) {
        // Null or empty gives an empty display, not a bare unit. For example, "15" with any type
        // other than "RATIO" (null included) becomes "15元/次", and "10" with "RATIO" becomes
        // "10%/笔". getRule() must not be null here.
        if (value == null || value.length() == 0) {
            super.setValue("");
        } else if ("RATIO".equals(getRule().getRuleType())) {
            super.setValue(value + "%/笔");
        } else {
            super.setValue(value + "元/次");
        }
    }

    public ExtIncomeRule getRule() {
        return getTarget();
    }

    /**
     * 可点击的规则行显示为可选择的条目(带箭头).
     */
    public CommissionItem setClickable(boolean clickable) {
        this.clickable = clickable;
        // The input type follows the flag: 160 when clickable, and back to bind's 90 when not.
        setInputType(clickable ? 160 : 90);
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public boolean isTrimmed() {
        // A clickable row always reports trimmed; otherwise InputField decides.
        return clickable || super.isTrimmed();
    }

    /**
     * 是否为分组中的最后一条.
     */
    public CommissionItem setLastOfGroup(boolean lastOfGroup) {
        this.lastOfGroup = lastOfGroup;
        return this;
    }

    public boolean isLastOfGroup() {
        return lastOfGroup;
    }

    public CommissionItem setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
