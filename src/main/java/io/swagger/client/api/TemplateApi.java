/*
 * Retrofit declarations for templates: a paged list filtered by category and classifyId, and a
 * lookup by id, each in blocking and Callback form.
 */
package io.swagger.client.api;

import io.swagger.client.model.Template;
import io.swagger.client.model.TemplateItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface TemplateApi {

  @GET("/template/{id}")
  List<Template> getTemplate(@Path("id") Integer id);

  @GET("/template")
  List<TemplateItem> listTemplates(@Query("category") String category, @Query("classifyId") Integer classifyId, @Query("size") Integer size, @Query("page") Integer page);

  @GET("/template/{id}")
  void getTemplate(@Path("id") Integer id, Callback<List<Template>> cb);

  @GET("/template")
  void listTemplates(@Query("category") String category, @Query("classifyId") Integer classifyId, @Query("size") Integer size, @Query("page") Integer page, Callback<List<TemplateItem>> cb);

}
