/*
 * Subclasses the base fragment without adding or overriding any member, so all of its behaviour
 * comes from that parent.
 */
package com.dalvavio.shopkeeper.ui.activity.message;

import com.dalvavio.support.im.MnjBaseEMChatFragment;

public class ShopKeeperEMChatFragment extends MnjBaseEMChatFragment {

}
