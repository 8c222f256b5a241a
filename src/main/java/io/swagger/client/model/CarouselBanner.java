package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A carousel banner of the home page: its image and the page it opens.
 */
public class CarouselBanner {

    @SerializedName("image")
    private String image = null;

    @SerializedName("url")
    private String url = null;

    /**
     * The image id or address, resized by ImageUrlUtils.
     */
    public String getImage() {
        return image;
    }

    /**
     * The address of the page opened on tap.
     */
    public String getUrl() {
        return url;
    }
}
