/*
 * Serializable record of one picture: an id, a file path and a selection flag that starts false.
 */
package com.dalvavio.support.bean;

import java.io.Serializable;

/**
 * 相册中的一张图片。
 */
public class ImageItem implements Serializable {
    public String imageId;
    public String imagePath;
    public boolean isSelected = false;
}
