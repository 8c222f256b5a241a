/*
 * Holds one form field's text and flags, and checks that text against integer, decimal, length and
 * date rules. A subclass supplies bind, which the value constructor calls with the target object
 * right after storing it. A subclass may also override onValueChanged to take edits. Input from a
 * component goes through setValue(Object) or setFirstValue, which store the text and then fire
 * onValueChanged, while setValue(String) only stores. validate reads checkType, inputType,
 * minValue, maxValue, name and the required flag together, so these should be set before it is
 * called.
 */
package com.dalvavio.business.activity.detail;

import android.text.TextUtils;

import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.NumberUtils;

import java.util.Date;

/**
 * 输入字段信息,这是一个抽象类, 需要定义具体的实现.
 */
public abstract class InputField<T> implements DetailItem {

    /**
     * These codes are shared by inputType and checkType; validate acts on checkType for INTEGER,
     * DECIMAL and LENGTH, and on inputType for DATE and DATE_TIME.
     */
    public static final int TYPE_INTEGER = 100;
    public static final int TYPE_DECIMAL = 200;
    public static final int TYPE_LENGTH = 300;

    public static final int TYPE_DATE = 110;
    public static final int TYPE_TIME = 120;
    public static final int TYPE_DATE_TIME = 130;

    public static final int TYPE_CUSTOM = 400;

    public static final int TYPE_SELECT = 140;
    public static final int TYPE_PICKER = 150;
    public static final int TYPE_LIST = 160;
    public static final int TYPE_MULTI = 170;

    public static final int TYPE_IMAGE = 180;
    public static final int TYPE_FILE = 190;

    public static final int TYPE_ADDRESS = 210;

    public static final int TYPE_PHONE = 220;
    public static final int TYPE_EMAIL = 230;


    /**
     * Byte counts, for example 100 * 1024 is 102400 and 190 * 1024 is 194560.
     */
    public static final int SIZE_100_KB = 100 * 1024;
    public static final int SIZE_110_KB = 110 * 1024;
    public static final int SIZE_190_KB = 190 * 1024;
    public static final int SIZE_140_KB = 140 * 1024;

    public static final int WIDTH_STANDARD = 100;
    public static final int WIDTH_NARROW = 90;

    public static final int SPACING_SMALL = 10;

    public static final int DEFAULT_MIN_LINES = 10;

    public static final int DEFAULT_MAX_LINES = 20;

    /**
     *  名称.
     */
    private String name;

    /**
     *  描述.
     */
    private String description;

    private String hint;

    private String helperText;

    private String subtitle;

    /**
     * The field's raw text; validate treats null and empty text alike through TextUtils.isEmpty.
     */
    private String value;

    private String format;

    /**
     * 备注.
     */
    private String remark;

    private Object payload;

    /**
     *  输入类型.
     */
    private int inputType = TYPE_INTEGER;

    /**
     * 是否必填组件.
     */
    private boolean required = true;

    private boolean enabled = true;

    private boolean modified;

    /**
     * Only stored and reported here; setValue keeps the text exactly as given.
     */
    private boolean trimmed = false;

    /**
     * 值域最小值.
     */
    private double minValue = Integer.MIN_VALUE;

    /**
     * 值域最大值.
     */
    private double maxValue = Integer.MAX_VALUE;

    /**
     * 输入框宽度.
     */
    private int displayWidth = 20;

    /**
     * 字段值信息对象.
     */
    private T target;

    /**
     * 最大长度.
     */
    private int maxLength = Integer.MAX_VALUE;

    /**
     * 客户端输入数据检查类型.
     */
    private int checkType = -1;

    /**
     * 是否输入有效标识.
     */
    private boolean validated = true;

    private boolean selected;

    /**
     * 是否脏数据.
     */
    private boolean dirty = false;

    /**
     * Leaves target null and does not call bind.
     */
    public InputField() {

    }

    /**
     * target is assigned before bind runs, so bind can read it through getTarget; bind runs inside
     * the base constructor, before any field initializers of the subclass.
     */
    public InputField(final T value) {
        this.target = value;
        bind(value);

    }

    /**
     * 绑定字段对象.
     *
     * @param value 字段对象.
     */
    public abstract void bind(final T value);

    /**
     * 设置输入字段的值. 组件的输入值, 固定为String.
     * @param value 值.
     */
    public void setValue(final Object value) {
        // null becomes empty text, not the string "null"; any other object is stored as its
        // toString, so Integer 5 stores "5".
        if (value != null) {
            // This resolves to the String overload because toString returns String, so it only
            // stores and does not recurse.
            this.setValue(value.toString());
        } else {
            this.setValue("");
        }
        // Gets the original argument, so a null argument reaches onValueChanged as null even
        // though the stored text is empty.
        onValueChanged(value);
    }

    /**
     * 值被组件修改后调用 (setValue(Object) 与 setFirstValue 之后), 子类在此把值写回字段对象.
     * It does nothing here; setValue(String), used by bind, does not call it.
     * @param value 新的值.
     */
    public void onValueChanged(Object value) {
    }

    /**
     * 从多个值中获取第1个值, 通常用于复合组件中.
     * @param values 多个值.
     */
    public void setFirstValue(final Object ... values) {
        // Null or empty varargs store empty text, the same as a null first element; elements after
        // the first are ignored.
        if (values != null && values.length > 0) {
            if (values[0] != null) {
                // The cast to Object selects setValue(Object) so onValueChanged fires; without it
                // the String overload would store silently.
                this.setValue((Object) values[0].toString());
            } else {
                this.setValue((Object) "");
            }
        } else {
            this.setValue((Object) "");
        }
    }

    /**
     * 检查输入值是否有效.
     * @return 无效时返回错误信息, 有效返回null.
     */
    public String validate() {
        // inputType matters only in the date branch, which runs only when checkType matches none
        // of the three check codes; with the default checkType of -1, the check branches are all
        // skipped.
        final int type = getInputType();
        final int checkType = getCheckType();
        final double minValue = getMinValue();
        final double maxValue = getMaxValue();
        // Each branch returns on its first failed rule; if none fails, control falls through to
        // the required check at the end.
        if (checkType == TYPE_INTEGER) {

            final String value = getValue();
            if (!TextUtils.isEmpty(value)) {
                // Digits only, so a minus sign or decimal point fails before any range test: both
                // "-3" and "2.5" return the integer message.
                final String pattern = "[0-9]*";
                if (!value.matches(pattern)) {
                    return "[" + getName() + "]只能输入整数哦";
                } else if (NumberUtils.parseInt(value) < minValue) {
                    // The bound is formatted with two decimals and passed through
                    // trimTrailingZeros to build the message.
                    return "[" + getName() + "]最小值不能小于" + NumberUtils.trimTrailingZeros(String.format("%.2f", minValue));
                } else if (NumberUtils.parseInt(value) > maxValue) {
                    return "[" + getName() + "]最大值不能大于" + NumberUtils.trimTrailingZeros(String.format("%.2f", maxValue));
                }
            }
        } else if (checkType == TYPE_DECIMAL) {

            final String value = getValue();
            if (!TextUtils.isEmpty(value)) {
                // Needs one or more digits, then an optional point with up to two decimals: "5",
                // "5." and "5.88" pass; ".5" and "5.888" fail.
                final boolean result = value.matches("^[0-9]+(\\.[0-9]{0,2})?$");
                if (!result) {
                    return "[" + getName() + "]只能保留两位小数哦 例如:5.88";
                } else if (NumberUtils.parseDouble(value, Float.MIN_VALUE) < minValue) {
                    return "[" + getName() + "]最小值不能小于" + NumberUtils.trimTrailingZeros(String.format("%.2f", minValue));
                } else if (NumberUtils.parseDouble(value) > maxValue) {
                    return "[" + getName() + "]最大值不能大于" + NumberUtils.trimTrailingZeros(String.format("%.2f", maxValue));
                }
            }

        } else if (checkType == TYPE_LENGTH) {
            final String value = getValue();
            // Here maxValue is the character limit; a zero or negative maxValue turns the check
            // off, and maxLength is not consulted.
            if (!TextUtils.isEmpty(value) && maxValue > 0) {
                try {
                    // Counts Java chars: with maxValue 10, an 11-character value returns the limit
                    // message.
                    if (value.length() > maxValue) {
                        return "[" + getName() + "]" + "最多只能输入" + NumberUtils.trimTrailingZeros(String.format("%.2f", maxValue)) + "个字";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (type == TYPE_DATE || type == TYPE_DATE_TIME) {
            try {
                // Both date types are parsed with yyyy-MM-dd; any exception, including a parse
                // failure, is printed and skips the date rules, so control goes on to the required
                // check.
                final long dateValue = DateUtils.parse(getValue(), "yyyy-MM-dd").getTime();
                // For date fields, minValue and maxValue hold epoch milliseconds; the field
                // defaults Integer.MIN_VALUE and Integer.MAX_VALUE mean no bound.
                if (minValue != Integer.MIN_VALUE) {
                    // Formatting the bound and parsing it back cuts it to its day, so a bound set
                    // in the afternoon still admits a value on that same date.
                    final String minDate = DateUtils.format(new Date(Double.valueOf(minValue).longValue()), "yyyy-MM-dd");
                    if (dateValue < DateUtils.parse(minDate, "yyyy-MM-dd").getTime()) {
                        return "[" + getName() + "]" + "不能早于" + minDate;
                    }
                }
                if (maxValue != Integer.MAX_VALUE) {
                    final String maxDate = DateUtils.format(new Date(Double.valueOf(maxValue).longValue()), "yyyy-MM-dd");
                    if (dateValue > DateUtils.parse(maxDate, "yyyy-MM-dd").getTime()) {
                        return "[" + getName() + "]" + "不能晚于" + maxDate;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Reached only when no rule above failed: a false required flag with empty text gives the
        // fill-in message, and a true flag returns null even for empty text.
        if (!isRequired() && TextUtils.isEmpty(getValue())) {
            return "请填写[" + getName() + "]";
        } else {
            return null;
        }
    }

    public double getMinValue() {
        return minValue;
    }

    /**
     * validate uses this as the numeric lower bound, or as epoch milliseconds for date fields.
     */
    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public String getHelperText() {
        return helperText;
    }

    public void setHelperText(final String helperText) {
        this.helperText = helperText;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * An optional field may be left empty. The save checks and the star treat a field whose
     * required flag is false as one that must be filled, so optional is that flag set to true.
     */
    public void setOptional(boolean optional) {
        this.required = optional;
    }

    public boolean isOptional() {
        return required;
    }

    /**
     * The other side of setEnabled: a read-only field shows its value but cannot be edited.
     */
    public void setReadOnly(boolean readOnly) {
        this.enabled = !readOnly;
    }

    /**
     * Returns the field so calls can be chained; setValidated, setPayload and setEnabled do the
     * same.
     */
    public InputField setTrimmed(boolean trimmed) {
        this.trimmed = trimmed;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the text only; no onValueChanged callback fires.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public T getTarget() {
        return target;
    }

    public void setTarget(T target) {
        this.target = target;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isTrimmed() {
        return trimmed;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取显示字段名称, 即字段名称.
     * @return 显示名称.
     */
    public String getDisplayName() {
        // Returns the name unchanged in this class.
        return getName();
    }

    public String getHint() {
        return hint;
    }

    public int getInputType() {
        return inputType;
    }

    public String getValue() {
        return value;
    }

    public boolean isSpecialInput() {
        // Returns false in this class.
        return false;
    }

    public boolean isValidated() {
        return validated;
    }

    public InputField setValidated(final boolean validated) {
        this.validated = validated;
        return this;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Only stored; validate limits length by maxValue, not by this value.
     */
    public void setMaxLength(final int maxLength) {
        this.maxLength = maxLength;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(final int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public Object getPayload() {
        return payload;
    }

    public InputField setPayload(final Object payload) {
        this.payload = payload;
        return this;
    }

    /**
     * Defaults to -1, which matches no check code in validate.
     */
    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(final int checkType) {
        this.checkType = checkType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public InputField setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(final String format) {
        this.format = format;
    }
}
