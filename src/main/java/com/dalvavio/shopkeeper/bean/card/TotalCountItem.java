/*
 * Binds the card's integer times total to a text field. bind turns the count into text, and
 * setValue parses text back into the count, so the value round-trips through both methods.
 */
package com.dalvavio.shopkeeper.bean.card;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.OfflineCardV4;

public class TotalCountItem extends InputField<OfflineCardV4> {
    public TotalCountItem(OfflineCardV4 source) {
        super(source);
    }

    @Override
    public void bind(OfflineCardV4 source) {
        setName("总次数");
        setInputType(100);
        setRemark("请输入次数");
        setDirty(true);
        setCheckType(100);
        // A count of zero is shown as an empty field
        setValue(NumberUtils.intValue(source.getTimesTotal()) == 0 ? null : String.valueOf(source.getTimesTotal()));
        setValidated(false);
        setRequired(false);
        setHint("次");
        setEnabled(false);
        setDirty(true);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value == null || TextUtils.isEmpty(value.toString())) {
            getTarget().setTimesTotal(null);
        } else {
            // The text is parsed with NumberUtils.parseInt, so "12" stores 12, while null or empty
            // text stores null instead of a count.
            getTarget().setTimesTotal(NumberUtils.parseInt(value.toString()));
        }
    }


    @Override
    public boolean isTrimmed() {
        return true;
    }


}
