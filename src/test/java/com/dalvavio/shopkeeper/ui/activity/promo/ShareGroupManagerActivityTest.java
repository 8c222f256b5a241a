package com.dalvavio.shopkeeper.ui.activity.promo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 拼团 (past the paid lock): the shop's group buys with their counts. */
@RunWith(RobolectricTestRunner.class)
public class ShareGroupManagerActivityTest {

    @Test
    public void listCountsTheGroupsThatSucceededAndTheirMembers() {
        Activity list = Screens.open("rl_share_group", "1-02-019");
        List<String> shown = Screens.texts(list);
        // 深层补水护理: two of its three groups succeeded, three members each; 美白焕肤: none yet.
        assertEquals(List.of("深层补水护理拼团", "成团", "2人", "参团", "6人", "浏览", "120人", "美白焕肤拼团", "成团", "0人"),
                shown.subList(shown.indexOf("深层补水护理拼团"), shown.indexOf("深层补水护理拼团") + 10));
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
