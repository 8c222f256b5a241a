/*
 * Free-text training requirements on a training application. bind loads the stored request with a
 * long hint, and setValue copies each edit onto the target's request.
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopSolutionTrainingApply;

public class TrainingRequirementField extends InputField<ShopSolutionTrainingApply> {

    public TrainingRequirementField(ShopSolutionTrainingApply payload) {
        super(payload);
    }


    @Override
    public boolean isDirty() {
        // Always reports the field as changed, whatever its value and whether or not it was
        // edited.
        return true;
    }

    @Override
    public void bind(ShopSolutionTrainingApply payload) {
        setValue(payload.getRequest());
        setName("培训要求");
        setRemark("请将您希望培训了解的相关内容写在这里，以便厂家准备，届时为您提供更好的服务。");
        setInputType(140);

    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value!=null && !TextUtils.isEmpty(value.toString())) {
            // Null or empty input clears the request to null instead of saving "".
            getTarget().setRequest(value.toString());
        } else {
            getTarget().setRequest((String) null);
        }
    }
}
