/*
 * Converts text one character at a time. ASCII is lowercased. Other characters are encoded as
 * GB2312 and, when that gives two bytes, turned into a section number that is looked up in the
 * table of section starts. Anything that lands in no section is returned as it is. A lazily
 * created, synchronized singleton supplies the instance.
 */
package com.dalvavio.shopkeeper.ui.widget;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母, 用于联系人等列表按字母排序和分组.
 * 常用汉字(GB2312 一级字库)转为拼音首字母(小写), 英文字母转为小写, 其它字符保持不变.
 * 例如 "张三abc" 转为 "zsabc".
 */
public class PinyinHelper {

    /**
     * GB2312 一级汉字按拼音排列, 每个首字母对应的区位码起点; 最后一个值为一级字库的结束位置.
     */
    private static final int[] SECTION_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594,
            2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925,
            5249, 5590};
    /**
     * There is one letter per section, so this array has one entry fewer than SECTION_STARTS, and
     * i + 1 stays in range.
     */
    private static final char[] SECTION_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static PinyinHelper instance;

    protected PinyinHelper() {
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String toPinyin(String text) {
        // Null becomes an empty string rather than an exception.
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(toPinyin(text.charAt(i)));
        }
        return sb.toString();
    }

    private char toPinyin(char c) {
        if (c < 128) {
            return Character.toLowerCase(c);
        }
        try {
            // Characters that GB2312 cannot encode come out as a single replacement byte, so the
            // length check sends them to the unchanged path.
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // Each byte minus 160 gives a two-digit row and column. For example, bytes 0xB0
                // and 0xA1 give 16 * 100 + 1 = 1601, the first start, so the result is 'a'.
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < SECTION_LETTERS.length; i++) {
                    // Codes below 1601, or 5590 and up, match no section and fall through, so the
                    // character is returned unchanged.
                    if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                        return SECTION_LETTERS[i];
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Reached only if the runtime lacks GB2312; the character is then returned unchanged.
            e.printStackTrace();
        }
        return c;
    }
}
