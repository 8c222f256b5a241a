/*
 * Stand-in for the JPush SDK, which no registry serves: registers the device's alias and tags
 * for pushes. There is no push server on this host, so nothing is ever pushed; the alias and tags
 * are kept in the app's preferences (file "jpush_stand_in"), where the latest call leaves them.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * @param sequence 调用序号，由调用方自定
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).putInt("alias_sequence", sequence).apply();
    }

    /**
     * @param sequence 调用序号，由调用方自定
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", new HashSet<String>(tags)).putInt("tags_sequence", sequence).apply();
    }
}
