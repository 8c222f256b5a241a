/*
 * Declares a Retrofit client interface that posts a mall ID, placed into the mall_id path segment,
 * to a share-detail endpoint and returns a ShareWscDetailResp.
 */
package io.swagger.client.api;

import io.swagger.client.model.ShareWscDetailResp;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Both methods hit the same POST path; the first blocks and returns the result, while the Async
 * one returns void and hands the result or error to its Callback.
 */
public interface ShareWscApi {

    /**
     * 获取分享详情
     * @param mall
     *            商圈ID (required)
     * @return ShareWscDetailResp
     */
    
    @POST("/wsc/{mall_id}/sharewsc-detail")
    ShareWscDetailResp shareWscDetail(
            @Path("mall_id") Integer mall
    );

    /**
     * 获取分享详情
     * @param mall
     *            商圈ID (required)
     */
    
    @POST("/wsc/{mall_id}/sharewsc-detail")
    void shareWscDetailAsync(
            @Path("mall_id") Integer mall, Callback<ShareWscDetailResp> cb
    );

}
