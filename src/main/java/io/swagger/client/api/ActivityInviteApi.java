/*
 * Retrofit declaration of one status lookup for an activity-invite order, as a blocking method
 * that returns the decoded status and as an overload that delivers it to a Callback.
 */
package io.swagger.client.api;

import io.swagger.client.model.PlacementSalesOrderStatus;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface ActivityInviteApi {

  @GET("/activity-invite/order/{id}/status")
  PlacementSalesOrderStatus getActivityInviteStatus(@Path("id") String id);

  @GET("/activity-invite/order/{id}/status")
  void getActivityInviteStatus(@Path("id") String id, Callback<PlacementSalesOrderStatus> cb);

}
