/*
 * Maps a BeauticianDetails record onto a display-only form field: bind copies the image id, name
 * and gender into the field, and onValueChanged ignores edits so nothing flows back to the record.
 */
package com.dalvavio.business.bean.beautician;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.BeauticianDetails;

public class BeauticianDetailItem extends InputField<BeauticianDetails> {

    public BeauticianDetailItem(BeauticianDetails beauticianDetails) {
        super(beauticianDetails);
    }

    /**
     * Left empty, so edits to this field never reach the BeauticianDetails target.
     */
    @Override
    public void onValueChanged(Object value) {
    }

    @Override
    public void bind(BeauticianDetails holder) {
        setName("美容师详情");
        setInputType(150);
        setDescription(holder.getImageId());
        setValue(holder.getName());
        // String concatenation turns a null gender into the text "null".
        setHelperText("" + holder.getGender());
        setDisplayWidth(10);
    }
}
