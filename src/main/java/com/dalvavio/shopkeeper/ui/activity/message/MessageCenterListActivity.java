/*
 * Message center list with extended text rows: row views come from TextItemViewExt. For payload
 * type 31, tapping a row reads the message's detailType attribute, and when it is 0 the message's
 * readAll attribute is opened as a URL in ShareWebViewActivity with sharing turned on.
 */
package com.dalvavio.shopkeeper.ui.activity.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShareWebViewActivity;
import com.dalvavio.shopkeeper.ui.widget.TextItemViewExt;
import com.dalvavio.support.ui.activity.MnjBaseMessageCenterListActivity;
import com.dalvavio.support.ui.widget.im.TextItemView;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.Logger;
import com.dalvavio.support.utils.MessageAttributes;

/**
 * 消息中心列表页
 */
public class MessageCenterListActivity extends MnjBaseMessageCenterListActivity  {

    @Override
    public void bindItemPayload(RecyclerView.ViewHolder holder, int dataType, int payloadType) {
        super.bindItemPayload(holder, dataType, payloadType);
        // The message is taken from the row tag after the base class has bound the row; the click
        // listener captures it as final.
        final EMMessage message = (EMMessage) holder.itemView.getTag(R.id.data);
        switch (payloadType) {
            // Only payload type 31 gets this click handler; every other type keeps the base
            // binding unchanged.
            case 31:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If reading either attribute fails, the error is logged and the tap does
                        // nothing.
                        try {
                            int detailType = MessageAttributes.getInt(message, "detailType");
                            String readAll = MessageAttributes.getString(message, "readAll");
                            // detailType 为 0 时 readAll 是链接
                            if (detailType == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", readAll);
                                bundle.putBoolean("share",true);
                                ActivityNavigator.start(host, ShareWebViewActivity.class, bundle);
                            }
                        } catch ( Exception e) {
                            Logger.error(e.getMessage());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected TextItemView createTextItemView() {
        // Every text row in this list is built as a TextItemViewExt instead of the base
        // TextItemView.
        return new TextItemViewExt(host);
    }

}
