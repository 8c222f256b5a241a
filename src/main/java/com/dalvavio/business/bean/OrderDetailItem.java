/*
 * Describes one row of an order-detail form: a label, value and hint, optional colors and an
 * optional InputRule of length and regex limits. The row's inputType picks one of the TYPE_
 * constants. The Context passed at construction is kept so the color getters can fall back to app
 * color resources when no explicit color was set.
 */
package com.dalvavio.business.bean;

import android.content.Context;

import com.dalvavio.business.R;

public class OrderDetailItem {

    /**
     * The constants in decimal are TEXT 100, SELECT 101, DATE 102, LABEL 104 and GROUP 204.
     */
    public static final int TYPE_TEXT = 100;
    public static final int TYPE_SELECT = 0x65;
    public static final int TYPE_DATE = 0x66;
    public static final int TYPE_LABEL = 0x68;
    public static final int TYPE_GROUP = 0xCC;

    private String label;
    private String value;
    private String hint;
    private Integer textColor;
    private Integer hintColor;
    private InputRule rule;
    /**
     * 0x64 is 100, so a new item starts as TYPE_TEXT.
     */
    private int inputType = 0x64;
    private Context context;

    public OrderDetailItem(Context context) {
        this.context = context;
    }

    public InputRule getRule() {
        return rule;
    }

    public void setRule(InputRule rule) {
        this.rule = rule;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /**
     * Label rows show the bare label, while every other type appends a colon and space, for
     * example label "Name" with TYPE_TEXT gives "Name: ". A null label gives "null: ".
     */
    public String getTitle() {
        return this.inputType == TYPE_LABEL ? (this.label) : (this.label + ": ");
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Integer getTextColor() {
        // The resource color is looked up on every call while textColor is null, so the context
        // must still be usable then; setting null restores the default.
        return textColor == null ? context.getResources().getColor(R.color.common_text_color) : textColor;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    public Integer getHintColor() {
        return hintColor == null ? context.getResources().getColor(R.color.accent_color) : hintColor;
    }

    public void setHintColor(Integer hintColor) {
        this.hintColor = hintColor;
    }

    /**
     * Length limits are boxed Integers, so null means no limit was set, while the setters only
     * accept a primitive int.
     */
    public static class InputRule {
        private Integer minLength;
        private Integer maxLength;
        private String regex;
        private String errorMessage;
        private String placeholder;

        public Integer getMinLength() {
            return minLength;
        }

        public void setMinLength(int minLength) {
            this.minLength = minLength;
        }

        public Integer getMaxLength() {
            return maxLength;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        public String getRegex() {
            return regex;
        }

        public void setRegex(String regex) {
            this.regex = regex;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }
    }
}
