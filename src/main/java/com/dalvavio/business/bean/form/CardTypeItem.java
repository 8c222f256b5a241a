/*
 * Card-type picker for a SelectableCard. bind shows the current type code, its matching label as
 * the description, and the allowed options as a JSON array in the helper text. onValueChanged
 * stores the picked code on the card and syncs both the description and the card's type name.
 */
package com.dalvavio.business.bean.form;

import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.support.bean.CardType;

import org.json.JSONArray;

public class CardTypeItem extends InputField<SelectableCard> {

    public CardTypeItem(SelectableCard card) {
        super(card);
    }

    @Override
    public void bind(SelectableCard holder) {
        setName("卡帐类型");
        setRemark("请选择卡帐类型");
        String typeId = holder.getCardType();
        setValue(typeId);
        setTrimmed(true);

        // Only the two known card types get a label; any other code, including null, falls back to
        // the prompt text.
        if (CardType.TIMES_CARD.getType().equals(typeId)) {
            setDescription("疗程卡");
        } else if (CardType.EXPENSE_CARD.getType().equals(typeId)) {
            setDescription("充值卡");
        } else {
            setDescription("请选择卡帐类型");
        }

        setInputType(0x78);
        // Builds the option list as [[code, label], ...], for example [[TIMES_CARD code, "疗程卡"],
        // [EXPENSE_CARD code, "充值卡"]], serialized into the helper text.
        JSONArray categoryArray = new JSONArray();

        JSONArray subArray = new JSONArray();
        subArray.put(CardType.TIMES_CARD.getType());
        subArray.put("疗程卡");
        categoryArray.put(subArray);
        subArray = new JSONArray();
        subArray.put(CardType.EXPENSE_CARD.getType());
        subArray.put("充值卡");
        categoryArray.put(subArray);

        setHelperText(categoryArray.toString());
    }

    @Override
    public void onValueChanged(Object value) {
        super.onValueChanged(value);
        SelectableCard card = getTarget();
        // The code is stored before matching, so an unknown code is still saved, but the
        // description and type name keep their previous values.
        card.setCardType(value.toString());
        if (CardType.TIMES_CARD.getType().equals(value.toString())) {
            setDescription("疗程卡");
            card.setTypeName("疗程卡");
        } else if (CardType.EXPENSE_CARD.getType().equals(value.toString())) {
            setDescription("充值卡");
            card.setTypeName("充值卡");
        }
    }
}
