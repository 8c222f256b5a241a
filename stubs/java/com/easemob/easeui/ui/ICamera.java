/*
 * Stand-in for EaseUI, the EaseMob 2.x chat UI kit, which no registry serves:
 * what a chat activity offers the chat fragment for taking a photo and picking an image.
 */
package com.easemob.easeui.ui;

import java.io.File;

public interface ICamera {
    /**
     * @param file   where the photo goes; null for a new file
     * @param target the Fragment or Activity that gets the result
     */
    void camera(File file, Object target);

    void pickImage(Object target);

    String getCameraFile();
}
