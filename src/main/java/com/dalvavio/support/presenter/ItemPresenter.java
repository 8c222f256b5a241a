/*
 * Presents item, theme, category, course and tag data from the item API to one BaseView held in
 * its own field. Each method that makes a network call uses an ApiErrorCallback bound to that
 * view. Its success handler hides the loading indicator and calls view.setResultData with a
 * routing key, mostly from Constants.Item_Api. Overloads taking a RequestOptions or PageEvent
 * attach it to the callback's request field before the call. showItemList and showCategories are
 * public and also push data without a network call.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.ui.viewpager.PageEvent;

import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.Category;
import io.swagger.client.model.CategoryParentTree;
import io.swagger.client.model.CommentGroup;
import io.swagger.client.model.Facet;
import io.swagger.client.model.ItemCourse;
import io.swagger.client.model.ItemCourseDetails;
import io.swagger.client.model.ServiceItem;
import io.swagger.client.model.ItemPackage;
import io.swagger.client.model.ItemQueryRequest;
import io.swagger.client.model.OrderItemInfo;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ServiceDetails;
import io.swagger.client.model.ServiceItem2;
import io.swagger.client.model.ServiceSimpleItem;
import io.swagger.client.model.ThemeItem;
import io.swagger.client.model.TypedTag;

import java.util.List;

import retrofit.client.Response;
import retrofit.RequestOptions;

public class ItemPresenter {
    /**
     * The only state: the view every callback reports to, set once by the constructor.
     */
    private BaseView view;
    public ItemPresenter(BaseView view) {
        this.view = view;
    }

    /**
     * Forwards every argument unchanged and passes a null RequestOptions, so no request object
     * travels with the callback.
     */
    public void getOrderItems(ItemQueryRequest requestBody, Integer shopId, String getType, String keyword
            , Integer Visibility, String Sort, Integer Status, Integer CategoryId, Integer Page, Integer PageSize) {
        getOrderItems(requestBody, shopId, getType, keyword, Visibility, Sort, Status, CategoryId, Page, PageSize, null);
    }

    /**
     * Despite the get name, this calls submitOrderInfo with requestBody as the body and the filter
     * and paging values forwarded unchanged; the OrderItemInfo reply goes out under
     * Item_Api.getOrderItemByItems.
     */
    public void getOrderItems(ItemQueryRequest requestBody , Integer shopId , String getType, String keyword
            ,Integer Visibility , String Sort, Integer Status, Integer CategoryId, Integer Page, Integer PageSize, RequestOptions request) {
        view.showLoading();
        ApiErrorCallback<OrderItemInfo> callback = new ApiErrorCallback<OrderItemInfo>(view) {
            @Override
            public void success(OrderItemInfo orderItemInfo, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getOrderItemByItems.toString(), orderItemInfo);
            }
        };
        // Set before the call is issued so the callback already holds the request when the reply
        // or an error arrives.
        callback.request = request;
        ServiceProvider.getItemApi().submitOrderInfo(requestBody, shopId, getType, keyword, Visibility, Sort, Status, CategoryId, Page, PageSize, callback);
    }

    /**
     * Loads one package by id and delivers the ItemPackage under Item_Api.getItemPackageById.
     */
    public void getItemPackageById(Integer packageId) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchPackage(packageId, new ApiErrorCallback<ItemPackage>(view) {
            @Override
            public void success(ItemPackage itemPackage, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getItemPackageById.toString(), itemPackage);
            }
        });
    }

    /**
     * Lists beauticians for an item with a sort field, sort order and status filter; page and size
     * are primitive ints, so callers cannot pass null, and the list is delivered under
     * GetBeauticiansByItem.
     */
    public void getBeauticiansByItem(Integer shopId, Integer itemId, String field, String order, Integer status, int page, int size) {
        if(size == 0)view.showLoading();
        ServiceProvider.getItemApi().fetchBeauticians(shopId, itemId, field, order, status, page, size, new ApiErrorCallback<List<BeauticianItem>>(view) {
            @Override
            public void success(List<BeauticianItem> beauticianItems, Response response) {
                view.hideLoading();
                view.setResultData("GetBeauticiansByItem", beauticianItems);
            }
        });
    }



    /**
     * Fetches one page of a shop's item comments filtered by status, delivered as a CommentGroup
     * under getItemComments.
     */
    public void getItemComments(Integer shopId, Integer status, Integer page) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchComments(shopId, status, page, new ApiErrorCallback<CommentGroup>(view) {
            @Override
            public void success(CommentGroup commentGroup, Response response) {
                view.hideLoading();
                view.setResultData("getItemComments", commentGroup);
            }
        });
    }


    /**
     * No network call: hands already-loaded details straight to the view under ServiceDetails and
     * leaves the loading indicator untouched.
     */
    public void showServiceDetails(ServiceDetails details) {
        view.setResultData("ServiceDetails", details);
    }

    /**
     * Forwards all fourteen search parameters unchanged; results go through showItemList, so they
     * arrive under getItemListByParent, the same key the RequestOptions overload uses.
     */
    public void searchItems(Integer shopId, String keyword, Integer from, Boolean orderBy, Double latitude, Double longitude, String sort, Integer specialPrice, Integer pageIndex, String themeUrl, Integer pageSize, String theme, Integer attrId, Integer minPrice) {
        if(minPrice == 0)view.showLoading();
        ServiceProvider.getItemApi().searchItems(shopId, keyword, from, orderBy, latitude, longitude, sort, specialPrice, pageIndex, themeUrl, pageSize, theme, attrId, minPrice, new ApiErrorCallback<List<ServiceSimpleItem>>(view) {
            @Override
            public void success(List<ServiceSimpleItem> serviceSimpleItems, Response response) {
                view.hideLoading();
                showItemList(serviceSimpleItems);
            }
        });
    }

    /**
     * Fetches a single ThemeItem and reports it under getThemeById.
     */
    public void getThemeById(Integer themeId) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchTheme(themeId, new ApiErrorCallback<ThemeItem>(view) {
            @Override
            public void success(ThemeItem themeItem, Response response) {
                view.hideLoading();
                view.setResultData("getThemeById", themeItem);
            }
        });
    }
    
    /**
     * Same search as the overload above, except the RequestOptions travels on the callback; since
     * both deliver under one key, the key alone does not tell the view which overload produced a
     * result.
     */
    public void searchItems(RequestOptions request, Integer shopId, String keyword, Integer from, Boolean orderBy, Double latitude, Double longitude, String sort, Integer specialPrice, Integer pageIndex, String themeUrl, Integer pageSize, String theme, Integer attrId, Integer minPrice) {
        if(minPrice == 0)view.showLoading();
        ApiErrorCallback<List<ServiceSimpleItem>> callback = new ApiErrorCallback<List<ServiceSimpleItem>>(view) {
            @Override
            public void success(List<ServiceSimpleItem> serviceSimpleItems, Response response) {
                view.hideLoading();
                showItemList(serviceSimpleItems);
            }
        };
        callback.request = request;
        ServiceProvider.getItemApi().searchItems(shopId, keyword, from, orderBy, latitude, longitude, sort, specialPrice, pageIndex, themeUrl, pageSize, theme, attrId, minPrice, callback);
    }

    /**
     * Public so a caller can push a list under getItemListByParent without a request; both
     * searchItems overloads deliver through it.
     */
    public void showItemList(List<ServiceSimpleItem> serviceSimpleItems) {
        view.setResultData("getItemListByParent", serviceSimpleItems);
    }

    /**
     * Only page and pageSize go to fetchCategories, with no shop id in this query; results reach
     * the view through showCategories.
     */
    public void getItemCategories(RequestOptions request, int page, int pageSize) {
        view.showLoading();
        ApiErrorCallback<List<Category>> callback = new ApiErrorCallback<List<Category>>(view) {
            @Override
            public void success(List<Category> categories, Response response) {
                view.hideLoading();
                showCategories(categories);
            }
        };
        callback.request = request;
        ServiceProvider.getItemApi().fetchCategories(page, pageSize, callback);
    }

    /**
     * The key is the literal text List<Category>, so the view has to match that exact string.
     */
    public void showCategories(List<Category> apiResult) {
        view.setResultData("List<Category>", apiResult);
    }

    /**
     * Forwards from, latitude and longitude and delivers the ServiceSimpleItem list under
     * Item_Api.GetThemeItems.
     */
    public void getThemeItems(Integer from, Double latitude, Double longitude) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchThemeItems(from, latitude, longitude, new ApiErrorCallback<List<ServiceSimpleItem>>(view) {
            @Override
            public void success(List<ServiceSimpleItem> serviceSimpleItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.GetThemeItems.toString(), serviceSimpleItems);
            }
        });
    }



    /**
     * Both getNewThemes overloads deliver under Item_Api.getNewThemes, so the view handles either
     * source the same way.
     */
    public void getNewThemes(Integer shopId, Integer themeId, Integer pageSize) {
        if(pageSize == 0)view.showLoading();
        ServiceProvider.getItemApi().fetchNewThemes(shopId, themeId, pageSize, new ApiErrorCallback<List<ThemeItem>>(view) {
            @Override
            public void success(List<ThemeItem> themeItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getNewThemes.toString(), themeItems);
            }
        });
    }
    
    /**
     * Attaches the RequestOptions to the callback and calls the three-argument fetchNewThemes with
     * keyword, specialPrice and from in that order.
     */
    public void getNewThemes(RequestOptions request, Integer keyword, Integer specialPrice, Integer from) {
        view.showLoading();
        ApiErrorCallback<List<ThemeItem>> callback = new ApiErrorCallback<List<ThemeItem>>(view) {
            @Override
            public void success(List<ThemeItem> themeItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getNewThemes.toString(), themeItems);
            }
        };
        callback.request = request;
        ServiceProvider.getItemApi().fetchNewThemes(keyword, specialPrice, from, callback);
    }
    
    /**
     * Takes no filters: fetchFacets receives only the callback, which carries the RequestOptions,
     * and the Facet list is delivered under Item_Api.getItemFacets.
     */
    public void getItemFacets(RequestOptions request) {
        ApiErrorCallback<List<Facet>> callback = new ApiErrorCallback<List<Facet>>(view) {
            @Override
            public void success(List<Facet> facets, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getItemFacets.toString(), facets);
            }
        };
        callback.request = request;
        ServiceProvider.getItemApi().fetchFacets(callback);
    }
    
    /**
     * Calls fetchOutlooking for the item and delivers the ServiceItem under
     * Item_Api.getItemDetailsForCustomer.
     */
    public void getItemDetails(Integer itemId) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchOutlooking(itemId, new ApiErrorCallback<ServiceItem>(view) {
            @Override
            public void success(ServiceItem serviceItem, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getItemDetailsForCustomer.toString(), serviceItem);
            }
        });
    }
    
    /**
     * Delivers every ItemPackage for the item as a list under Item_Api.getItemPackageByItem.
     */
    public void getItemPackagesByItem(Integer itemId) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchItemPackages(itemId, new ApiErrorCallback<List<ItemPackage>>(view) {
            @Override
            public void success(List<ItemPackage> itemPackages, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getItemPackageByItem.toString(), itemPackages);
            }
        });
    }
    
    /**
     * Products and steps both come back as plain string lists; they differ only in endpoint and
     * result key.
     */
    public void getItemProducts(Integer itemId) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchProducts(itemId, new ApiErrorCallback<List<String>>(view) {
            @Override
            public void success(List<String> strings, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getItemProducts.toString(), strings);
            }
        });
    }
    
    /**
     * Delivers the item's step strings under Item_Api.getItemSteps.
     */
    public void getItemSteps(Integer itemId) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchSteps(itemId, new ApiErrorCallback<List<String>>(view) {
            @Override
            public void success(List<String> strings, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getItemSteps.toString(), strings);
            }
        });
    }
    
    /**
     * Forwards nine location, paging and filter values unchanged and delivers ServiceItem2 results
     * under Item_Api.getItemListBySeries.
     */
    public void getItemsBySeries(Integer shopId, Double latitude, Double longitude, String themeUrl, Integer pageIndex, Integer size, String theme, Integer attrId, Integer minPrice) {
        view.showLoading();
		ServiceProvider.getItemApi().fetchSeriesList(shopId, latitude, longitude, themeUrl, pageIndex, size, theme, attrId, minPrice, new ApiErrorCallback<List<ServiceItem2>>(view) {
            @Override
            public void success(List<ServiceItem2> serviceItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getItemListBySeries.toString(), serviceItems);
            }
        });
    }
    
    /**
     * The RequestOptions is the last parameter here, unlike searchItems where it comes first; the
     * list is delivered under Item_Api.itemRecommendGet.
     */
    public void getRecommendedItems(Integer shopId, Integer status, Boolean addBlackListAttr, Integer page, Double latitude, Double longitude, Integer itemId, Integer pageSize, RequestOptions request) {
        view.showLoading();
        ApiErrorCallback<List<ServiceSimpleItem>> callback = new ApiErrorCallback<List<ServiceSimpleItem>>(view) {
            @Override
            public void success(List<ServiceSimpleItem> serviceSimpleItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.itemRecommendGet.toString(), serviceSimpleItems);
            }
        };
        callback.request = request;
        ServiceProvider.getItemApi().fetchRecommended(shopId, status, addBlackListAttr, page, latitude, longitude, itemId, pageSize, callback);
    }
    
    /**
     * Returns the summary ItemCourse for an item; getItemCourseDetails fetches the fuller
     * ItemCourseDetails by its own id.
     */
    public void getItemCourse(Integer itemId) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchCourse(itemId, new ApiErrorCallback<ItemCourse>(view) {
            @Override
            public void success(ItemCourse course, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getItemCourseById.toString(), course);
            }
        });
    }
    
    /**
     * Delivers the ItemCourseDetails under Item_Api.getItemCourseDetailsById.
     */
    public void getItemCourseDetails(Integer id) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchCourseDetails(id, new ApiErrorCallback<ItemCourseDetails>(view) {
            @Override
            public void success(ItemCourseDetails itemCourseDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getItemCourseDetailsById.toString(), itemCourseDetails);
            }
        });
    }
    
    /**
     * Sends the course details for the shop and delivers the ItemCourseDetails returned by the
     * server, not the request body, under Item_Api.saveCourseInShop.
     */
    public void saveCourseInShop(Integer shopId, ItemCourseDetails requestBody) {
        view.showLoading();
        ServiceProvider.getItemApi().updateCourseShop(shopId, requestBody, new ApiErrorCallback<ItemCourseDetails>(view) {
            @Override
            public void success(ItemCourseDetails itemCourseDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.saveCourseInShop.toString(), itemCourseDetails);
            }
        });
    }
    
    /**
     * Deletes the course by item id; the ApiResult goes to the view under Item_Api.dropCourseById.
     */
    public void dropCourse(Integer itemId) {
        ServiceProvider.getItemApi().deleteCourse(itemId, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.dropCourseById.toString(), apiResult);
            }
        });
    }

    /**
     * fetchAllCategories supplies the tag tree; the CategoryParentTree list is delivered under
     * Item_Api.getAllItemTags.
     */
    public void getAllItemTags() {
        view.showLoading();
        ServiceProvider.getItemApi().fetchAllCategories(new ApiErrorCallback<List<CategoryParentTree>>(view) {
            @Override
            public void success(List<CategoryParentTree> categoryParentTrees, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getAllItemTags.toString(), categoryParentTrees);
            }
        });
    }

    /**
     * Loads the TypedTag list attached to one item.
     */
    public void getItemTags(Integer itemId) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchTags(itemId, new ApiErrorCallback<List<TypedTag>>(view) {
            @Override
            public void success(List<TypedTag> typedTags, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getAllItemTags.toString(), typedTags);
            }

        });
    }
    
    /**
     * The view must check the payload's type under getItemCoursesByShop, since it is either a
     * List<ItemCourse> or the PageEvent itself, depending on deliverRequest.
     */
    public void getItemCoursesByShop(Integer shopId, PageEvent request) {
        ApiErrorCallback<List<ItemCourse>> callback = new ApiErrorCallback<List<ItemCourse>>(view) {
            @Override
            public void success(List<ItemCourse> itemCourses, Response response) {
                // Defaults to the plain list, so a null request or an unset deliverRequest yields the list
                // itself.
                Object object = itemCourses;
                view.hideLoading();
                // when the request's deliverRequest flag is set, the courses are handed back inside the request
                if (request != null && request.deliverRequest) {
                    request.result = itemCourses;
                    object = request;
                }
                view.setResultData(Constants.Item_Api.getItemCoursesByShop.toString(), object);
            }
        };
        callback.request = request;
        ServiceProvider.getItemApi().fetchCourseList(shopId,callback);
    }
    
    /**
     * Calls fetchShareGroup and delivers the reply, typed as ItemCourse, under
     * Item_Api.getItemShareGroupById.
     */
    public void getItemShareGroup(Integer itemId) {
        view.showLoading();
        ServiceProvider.getItemApi().fetchShareGroup(itemId, new ApiErrorCallback<ItemCourse>(view) {
            @Override
            public void success(ItemCourse itemCourse, Response response) {
                view.hideLoading();
                view.setResultData(Constants.Item_Api.getItemShareGroupById.toString(), itemCourse);
            }
        });
    }
    
}
