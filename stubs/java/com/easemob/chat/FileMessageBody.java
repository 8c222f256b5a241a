/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * the file of an image, voice, video or file message: its local path, for a video its
 * thumbnail, for voice and video its length in seconds.
 */
package com.easemob.chat;

import java.io.File;

public class FileMessageBody extends MessageBody {
    private final String localUrl;
    private final String fileName;
    private final String thumbnailPath;
    private final int length;

    public FileMessageBody(String localUrl, String thumbnailPath, int length) {
        this.localUrl = localUrl;
        this.fileName = new File(localUrl).getName();
        this.thumbnailPath = thumbnailPath;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalThumb() {
        return thumbnailPath;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "file:\"" + fileName + "\"";
    }
}
