/*
 * Retrofit declarations for reading bank lists, either all banks or the banks of one type filtered
 * by city and paged, each in blocking and Callback form.
 */
package io.swagger.client.api;

import io.swagger.client.model.GeneralItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BankApi {

  @GET("/banks")
  List<GeneralItem> listBanks();

  @GET("/bank/{type}")
  List<GeneralItem> listBanksByType(@Path("type") String type, @Query("city") Integer city, @Query("size") Integer size, @Query("page") Integer page);

  @GET("/bank/{type}")
  void listBanksByType(@Path("type") String type, @Query("city") Integer city, @Query("size") Integer size, @Query("page") Integer page, Callback<List<GeneralItem>> cb);

  @GET("/banks")
  void listBanks(Callback<List<GeneralItem>> cb);

}
