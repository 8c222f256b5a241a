/*
 * Service duration row that, when the package has items, sums their minute durations into the
 * value and writes it back as the package's duration text. isValidated is fixed to false.
 */
package com.dalvavio.shopkeeper.bean.detail;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ItemPackage;
import io.swagger.client.model.ServiceSimpleItem;

public class ServiceDurationItem extends InputField<ItemPackage> {

    public ServiceDurationItem(ItemPackage target) {
        super(target);
    }

    @Override
    public void bind(ItemPackage data) {
        setName("服务时长");
        setInputType(100);
        setCheckType(100);
        setMinValue(0);
        setMaxLength(9);
        setHint("分钟");
        // A package with no items gets no value; getItems must not return null here.
        if (getTarget().getItems().size() > 0) {
            int duration = 0;
            try {
                for (ServiceSimpleItem item : getTarget().getItems()) {
                    // Durations "30" and "45" give 75; once one fails to parse, the items after it
                    // are not added either.
                    duration += Integer.parseInt(item.getDuration());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // a partial sum is still shown when one duration fails to parse
            setValue(NumberUtils.intValue(duration));
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            getTarget().setDuration(value.toString());
        } else {
            getTarget().setDuration(null);
        }
    }

    /**
     * 不要校验这个基础信息
     */
    @Override
    public boolean isValidated() {
        return false;
    }
}
