/*
 * Count of expert beauticians requested on a sales application. bind turns the stored Integer into
 * text for the field, setValue parses the text back into the target's expert number, and validate
 * checks it together with the guide count. Both checks read counts from the target, so validate
 * reflects the most recent setValue.
 */
package com.dalvavio.shopkeeper.bean.field;

import android.text.TextUtils;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ShopSalesApplication;
import io.swagger.client.model.ShopSolutionSalesApply;

public class ExpertBeauticianField extends InputField<ShopSolutionSalesApply> {
    public ExpertBeauticianField(ShopSolutionSalesApply payload) {
        super(payload);
    }

    @Override
    public void bind(ShopSolutionSalesApply payload) {
        Integer expertBeauticianCount = payload.getExpertNumber();
        if (expertBeauticianCount == null) {
            setValue(null);
        } else {
            // The field holds text, so a stored 3 becomes "3" and null stays null.
            setValue(expertBeauticianCount + "");
        }
        setName("专家美导");
        setRemark("请选择人数");
        setHelperText("EXPERT_NUMBER");
        setCheckType(100);
        setInputType(160);

    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value!=null && !TextUtils.isEmpty(value.toString())) {
            // The text is converted back to an Integer with NumberUtils.parseInt before it is
            // stored.
            getTarget().setExpertNumber(NumberUtils.parseInt(value.toString()));
        } else {
            getTarget().setExpertNumber((Integer) null);
        }
    }

    @Override
    public String validate() {
        int eNum = NumberUtils.intValue(getTarget().getExpertNumber());
        int gNum = NumberUtils.intValue(getTarget().getGuideNumber());
        // An error is returned when both the expert count and the guide count come out as 0, so at
        // least one of the two counts must be above 0.
        if(eNum==0&&gNum==0){
            return "普通美导和专家美导至少选择一个哦";
        }else{
            ShopSalesApplication settings = (ShopSalesApplication) getPayload();
            if(settings!=null){
                int shopLeft = NumberUtils.intValue(settings.getLeftTimes());//店销可用总次数
                int gLeft = NumberUtils.intValue(settings.getGuideLeftTimes());//普通美导可用
                // This application uses up one shop-sales run, so the remaining runs after it are
                // leftTimes minus 1.
                int realShopLeft = shopLeft-1;//实际可用次数
                int realGLeft = gLeft-gNum;
                int realELeft = NumberUtils.intValue(settings.getExpertLeftTimes())-eNum;//专家美导可用
                // For example, with 3 runs left, 2 guide and 1 expert use left, and a request for
                // 2 guides and 1 expert: realShopLeft 2, realGLeft 0, realELeft 0, so 0 < 2 gives
                // the error.
                if((realGLeft+realELeft)<realShopLeft){
                   return "剩余可用美导少于剩余店销次数,请减少本次选择美导人数";
                }
            }
        }
        // When the payload is null, or the remaining counts are enough, the result comes from the
        // base class validation.
        return super.validate();
    }
}
