/*
 * Presents a two-choice online/offline picker over a ShopPlatformItemUpdateInfo whose status is a
 * string. bind turns the stored status into a "true"/"false" field value and a label. setValue
 * maps the picked value back into the target's status string, so the target follows each
 * selection.
 */
package com.dalvavio.shopkeeper.bean.detail;

import com.dalvavio.business.activity.detail.InputField;

import io.swagger.client.model.ShopPlatformItemUpdateInfo;

import org.json.JSONArray;

public class BookableOnlineEditor extends InputField<ShopPlatformItemUpdateInfo> {

    public BookableOnlineEditor(ShopPlatformItemUpdateInfo target) {
        super(target);
    }

    @Override
    public void bind(ShopPlatformItemUpdateInfo target) {

        setName("是否上线");
        setRemark("请选择");
        setInputType(120);
        setEnabled(false);
        setRequired(false);

        // A null status leaves the field without a value and shows the prompt. Any non-null status
        // other than "1" counts as offline.
        String status = target.getIsValid();
        Boolean online = null;
        if (status != null) {
            online = "1".equals(status);
        }

        if (online != null) {
            // This goes through the override below, so binding also rewrites the status: a stored
            // "2" becomes "0".
            setValue("" + online);
        }

        if (online == null) {

            setDescription("请选择");

        } else if (online) {

            setDescription("上线");

        } else {

            setDescription("下线");
        }

        // Helper text is a JSON list of [value, label] pairs, [["true","上线"],["false","下线"]]; the
        // values must match the strings setValue tests for.
        JSONArray array = new JSONArray();

        JSONArray selected = new JSONArray();
        selected.put("true");
        selected.put("上线");

        array.put(selected);

        JSONArray unselected = new JSONArray();
        unselected.put("false");
        unselected.put("下线");

        array.put(unselected);
        setHelperText(array.toString());
    }

    @Override
    public boolean isSpecialInput() {
        return true;
    }

    @Override
    public boolean isValidated() {
        return false;
    }

    @Override
    public void setValue(Object value) {
        // Only the exact strings "true" and "false" change the target; any other value is kept as
        // the field value while the status stays as it was.
        super.setValue(value);
        if (null != value) {
            if ("true".equals(value.toString())) {
                getTarget().setIsValid("1");
            } else if ("false".equals(value.toString())) {
                getTarget().setIsValid("0");
            }
        }
    }

}
