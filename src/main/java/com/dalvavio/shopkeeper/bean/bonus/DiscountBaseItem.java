/*
 * Promotion row for either a percentage discount or a threshold-and-reduction rule, chosen by
 * comparing the inherited code with getDiscountType(). getValue turns the current data into a
 * JSONObject with fixed numeric-string keys. It uses a split layout when required is true and a
 * single joined text otherwise. Threshold and reduction amounts come from a DiscountValueSource,
 * so subclasses can run the same logic over other models and relabel it. getError and
 * hasDiscountValue read the same source to judge whether a rule is filled.
 */
package com.dalvavio.shopkeeper.bean.bonus;

import android.support.annotation.NonNull;

import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.PromotionDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 折扣基础模型
 */

public class DiscountBaseItem extends PromotionBean {

    /**
     * Supplies the amounts for the rule branch; in the required branch of buildFields, in getError
     * and in hasDiscountValue, a null source counts as no amounts.
     */
    public DiscountValueSource valueSource;
    public boolean enabled = true;
    /**
     * Public and non-final so subclasses can replace them, as RechargeBonusItem does in its
     * constructor.
     */
    public String orderFullLabel = "订单满";
    public String reduceLabel = "元减";
    public String ruleLabel = "满减条件";

    public DiscountBaseItem(PromotionDetails target, DiscountValueSource source) {
        super(target);
        valueSource = source;
    }

    @Override
    public void onValueChanged(Object newValue) {
    }


    @Override
    public Object getValue() {
        JSONObject obj = new JSONObject();
        try {
            if (getDiscountType().equals(code)) {
                Float discount = data.getDiscount();
                if (required) {
                    // Strips a trailing ".0", so 8.0 becomes "8" and 8.5 stays "8.5"; a null
                    // discount first prints "null" and is replaced on the next line, and a zero is
                    // shown as an empty field.
                    String text = (discount + "").replaceAll("\\.0+$", "");
                    if (discount == null) {
                        text = "";
                    }
                    obj.put("2131755904", text.equals("0") ? "" : text);
                    obj.put("2131755905", "折");
                } else {
                    // No stripping here: a null discount yields just "折", and 8.0 yields "8.0折".
                    obj.put("2131755915", (discount == null ? "" : discount) + "折");
                }
            } else {
                obj = buildFields(valueSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Subclasses can override this to change which code selects the discount branch; getValue and
     * getError both compare it with the inherited code.
     */
    @NonNull
    protected String getDiscountType() {
        return "DISCOUNT";
    }

    @NonNull
    private JSONObject buildFields(DiscountValueSource source) throws JSONException {
        JSONObject obj = new JSONObject();
        if (required) {
            obj.put("2131755901", orderFullLabel);
            String rule1 = "";
            if (source != null && source.getThresholdAmount() != null) {
                // For example, a threshold of 100.0 becomes "100", while zero is shown as an empty
                // field instead of "0".
                rule1 = (source.getThresholdAmount() + "").replaceAll("\\.0+$", "");
                if ("0".equals(rule1)) {
                    rule1 = "";
                }
            }
            obj.put("2131755902", rule1);
            obj.put("2131755903", reduceLabel);
            String rule2 = "";
            if (source != null && source.getReduceAmount() != null) {
                rule2 = (source.getReduceAmount() + "").replaceAll("\\.0+$", "");
                if ("0".equals(rule2)) {
                    rule2 = "";
                }
            }
            obj.put("2131755904", rule2);
            obj.put("2131755905", "元");
        } else {
            // Zero is not blanked on this path: a threshold of 100.0 and a reduction of 0.0 give
            // "订单满100元减0元" with the default labels.
            String rule1 = (source.getThresholdAmount() == null ? "" : source.getThresholdAmount() + "").replaceAll("\\.0+$", "");
            String rule2 = (source.getReduceAmount() == null ? "" : source.getReduceAmount() + "").replaceAll("\\.0+$", "");
            obj.put("2131755915", orderFullLabel + rule1 + reduceLabel + rule2 + "元");
        }
        return obj;
    }

    @Override
    public String getError() {
        String err = null;
        if (getDiscountType().equals(code)) {
            // Zero returns emptyHint, but a value above 10 or below 0 throws instead of returning
            // a message, so callers get an exception rather than an error string.
            float discount = NumberUtils.floatValue(data.getDiscount());
            if (discount == 0) {
                err = emptyHint;
            } else if (discount > 10 || discount < 0) {
                throw new IllegalArgumentException("折扣值不能超过10低于0");
            }
        } else {
            Double thresholdAmount = null;
            Double reduceAmount = null;
            if (valueSource != null) {
                thresholdAmount = valueSource.getThresholdAmount();
                reduceAmount = valueSource.getReduceAmount();
            }
            // A rule needs both amounts nonzero, so threshold 100 with reduction 0 reports
            // ruleLabel.
            if (NumberUtils.doubleValue(thresholdAmount) == 0 || NumberUtils.doubleValue(reduceAmount) == 0) {
                err = ruleLabel;
            }
        }
        return err;
    }

    /**
     * True when either amount is positive, so a half-filled rule counts as having a value even
     * though getError still rejects it.
     */
    public boolean hasDiscountValue() {
        Double thresholdAmount = null;
        Double reduceAmount = null;
        if (valueSource != null) {
            thresholdAmount = valueSource.getThresholdAmount();
            reduceAmount = valueSource.getReduceAmount();
        }
        return NumberUtils.doubleValue(thresholdAmount) > 0 || NumberUtils.doubleValue(reduceAmount) > 0;
    }
}
