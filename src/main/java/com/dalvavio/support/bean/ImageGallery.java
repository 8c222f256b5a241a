/*
 * Serializable holder for one album. count starts at zero and is not computed from images here.
 */
package com.dalvavio.support.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 相册（图片目录），包含其中的图片。
 */
public class ImageGallery implements Serializable {
    public int count = 0;
    public String title;
    public List<ImageItem> images;
}
