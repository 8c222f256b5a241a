package com.dalvavio.shopkeeper.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.common.Constants;

import io.swagger.client.model.CustomerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The address book (通讯录): customers sorted by the pinyin of their names under letter rows, names that
 * start with no letter last under "#", and the search that keeps the letter rows. The customers are handed
 * to the screen as ShopPresenter.getAllCustomersByShop hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsViewPagerListActivityTest {
    private ContactsViewPagerListActivity screen;
    private int nextId = 1;

    @Before
    public void setUp() {
        AppServer.get();
        // The second seeded shop (2001) has no customers stored: the server's answer adds no rows to
        // those the tests hand in.
        screen = Robolectric.buildActivity(ContactsViewPagerListActivity.class, new Intent().putExtra("id", 2001))
                .setup().get();
        Screens.settle(1000);
    }

    private CustomerItem customer(String name, String chatId) {
        CustomerItem customer = new CustomerItem();
        customer.setCustomerId(nextId);
        customer.setImgId(100 + nextId++);
        customer.setName(name);
        customer.setChatId(chatId);
        return customer;
    }

    private void customers(CustomerItem... list) {
        screen.setResultData(Constants.DATASET_TYPE.SHOP_API.getAllCustomersByShop.toString(),
                new ArrayList<>(Arrays.asList(list)));
    }

    /** The customer page's rows as shown, all of them laid out. */
    private List<String> rows() {
        return Screens.texts(Screens.list(screen.getWindow().getDecorView()));
    }

    @Test
    public void customersAreGroupedByTheInitialOfTheirNamesWithOtherNamesLast() {
        CustomerItem zhao = customer("赵六", "c0");
        customers(zhao);
        assertEquals(Arrays.asList("Z", "赵六"), rows());

        customers(customer("张三", "c1"), customer("123美甲", "c2"), customer("李四", "c3"), customer("Bob", "c4"),
                customer("阿姨", "c5"), customer("王五", null), customer("amy", "c6"), customer("亓官", "c7"), zhao);
        assertEquals(Arrays.asList("A", "amy", "阿姨", "B", "Bob", "L", "李四", "Z", "赵六", "张三", "#", "123美甲", "亓官"),
                rows());
    }

    @Test
    public void aSearchKeepsTheLetterRowsOfTheNamesItFinds() {
        customers(customer("张三", "c1"), customer("李四", "c2"), customer("张小花", "c3"), customer("阿姨", "c4"));
        ((EditText) screen.findViewById(R.id.key_word_et)).setText("张");
        Screens.advance(600);
        assertEquals(Arrays.asList("Z", "张三", "张小花"), rows());
    }

    @Test
    public void aContactTappedOpensHerChatTitledWithHerName() {
        customers(customer("赵雪", "1_3"));
        List<String> shown = Screens.texts(Screens.tap(screen, "赵雪"));
        assertTrue(shown.toString(), shown.contains("赵雪") && !shown.contains("1_3"));
    }

    @Test
    public void aContactWithAChatIdShowsTheChatIconAndTakesATap() {
        customers(customer("赵雪", "1_3"));
        rows();
        View zhao = Screens.row(screen, "赵雪");
        assertEquals(View.VISIBLE, zhao.findViewById(R.id.flag).getVisibility());
        assertTrue(zhao.isEnabled());
    }

    /** Lets the screen's calls still on their way come back inside this test. */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
