/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * the folders where the chat keeps its image and voice files, under the app's files folder
 * ("easemob/image", "easemob/voice"); they are set when EaseUI is initialised and made when first
 * asked for.
 */
package com.easemob.util;

import android.content.Context;

import java.io.File;

public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    private File root;

    public static PathUtil getInstance() {
        return instance;
    }

    public synchronized void initDirs(Context context) {
        root = new File(context.getFilesDir(), "easemob");
    }

    private synchronized File dir(String name) {
        if (root == null) {
            return null;
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }
}
