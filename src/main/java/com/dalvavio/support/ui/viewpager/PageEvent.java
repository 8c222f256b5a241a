/*
 * Request options tagged with a pager page index, which defaults to -1.
 */
package com.dalvavio.support.ui.viewpager;

import retrofit.RequestOptions;

public class PageEvent extends RequestOptions {
    public int position = -1;
}
