/*
 * Chat screen that uses ShopKeeperEMChatFragment for its content and posts a FavoriteEvent through
 * EventBusHelper each time it pauses.
 */
package com.dalvavio.shopkeeper.ui.activity.message;

import com.dalvavio.support.event.FavoriteEvent;
import com.dalvavio.support.im.MnjBaseEMChatActivity;
import com.dalvavio.support.im.MnjBaseEMChatFragment;
import com.dalvavio.support.utils.EventBusHelper;

/**
 * 聊天
 */
public class ShopKeeperEMChatActivity extends MnjBaseEMChatActivity {
    @Override
    protected MnjBaseEMChatFragment createChatFragment() {
        return new ShopKeeperEMChatFragment();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted after the base pause handling, on every pause, not only when the chat closes.
        EventBusHelper.post(new FavoriteEvent());
    }
}
