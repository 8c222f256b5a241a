package io.swagger.client.b;

import com.google.gson.annotations.SerializedName;

/**
 * A carousel banner of the home page: its image and the page it opens.
 */
public class a_2 {

    @SerializedName("image")
    private String image = null;

    @SerializedName("url")
    private String url = null;

    /**
     * The image id or address, resized by ImageUrlUtils.
     */
    public String a() {
        return image;
    }

    /**
     * The address of the page opened on tap.
     */
    public String b() {
        return url;
    }
}
