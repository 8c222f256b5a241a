/*
 * Retrofit declarations for a knowledge base: the subcategories of a category, a paged and
 * filterable question list, and one question's detail. Every filter is a query parameter, so a
 * null argument is simply left out of the URL.
 */
package io.swagger.client.api;

import io.swagger.client.model.KnowledgeQuestionDetail;
import io.swagger.client.model.KnowledgeQuestionListItem;
import io.swagger.client.model.KnowledgeSubcategoryListItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface KnowledgeApi {

  @GET("/knowledge/question-detail")
  KnowledgeQuestionDetail getQuestionDetail(@Query("category_id") Integer categoryId, @Query("subcategory_id") Integer subcategoryId, @Query("type") String type, @Query("seq") Integer seq, @Query("key") String key);

  @GET("/knowledge/subcategory-list")
  List<KnowledgeSubcategoryListItem> listSubcategories(@Query("category_id") Integer categoryId, @Query("shop_id") Integer shopId);

  @GET("/knowledge/question-list")
  List<KnowledgeQuestionListItem> listQuestions(@Query("category_id") Integer categoryId, @Query("subcategory_id") Integer subcategoryId, @Query("type") String type, @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page);

  @GET("/knowledge/question-detail")
  void getQuestionDetail(@Query("category_id") Integer categoryId, @Query("subcategory_id") Integer subcategoryId, @Query("type") String type, @Query("seq") Integer seq, @Query("key") String key, Callback<KnowledgeQuestionDetail> cb);

  @GET("/knowledge/question-list")
  void listQuestions(@Query("category_id") Integer categoryId, @Query("subcategory_id") Integer subcategoryId, @Query("type") String type, @Query("key") String key, @Query("size") Integer size, @Query("page") Integer page, Callback<List<KnowledgeQuestionListItem>> cb);

  @GET("/knowledge/subcategory-list")
  void listSubcategories(@Query("category_id") Integer categoryId, @Query("shop_id") Integer shopId, Callback<List<KnowledgeSubcategoryListItem>> cb);

}
