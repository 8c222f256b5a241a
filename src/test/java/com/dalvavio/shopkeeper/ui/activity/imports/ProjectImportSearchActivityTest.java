package com.dalvavio.shopkeeper.ui.activity.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 项目引进 → search (past its paid lock): a hot word finds its offerings, a word nothing holds says so, both stay in the history. */
@RunWith(RobolectricTestRunner.class)
public class ProjectImportSearchActivityTest {

    @Test
    public void searchesByHotWordAndTypedWord() {
        Screens.pay("1-02-005");
        Activity home = Screens.home();
        home.findViewById(R.id.ll_project).performClick();
        Activity imports = Screens.next(home);
        imports.findViewById(R.id.mViewTopBarRight).performClick();
        Activity search = Screens.next(imports);
        Screens.settle(1000);
        ViewGroup hotWords = search.findViewById(R.id.fl_hot_search);
        assertEquals("[补水, 仪器, 祛痘]", Screens.texts(hotWords).toString());

        hotWords.getChildAt(0).performClick();
        Screens.settle(1000);
        List<String> shown = shown(search);
        assertTrue(shown.toString(), shown.contains("玻尿酸补水方案") && shown.contains("补水面膜"));
        assertFalse(shown.contains("草本祛痘方案"));

        search("没有的词", search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.net_error_rl).getVisibility());
        search("", search);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(search).toString(), Screens.texts(search.findViewById(R.id.rv_recent_search)).containsAll(List.of("没有的词", "补水")));
    }

    public static void search(String word, Activity search) {
        EditText input = search.findViewById(R.id.key_word_et);
        input.setText(word);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Screens.settle(1000);
    }

    public static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return Screens.texts(root);
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
