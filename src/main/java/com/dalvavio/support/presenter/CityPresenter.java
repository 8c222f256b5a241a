/*
 * Requests lists of GeneralItem and GeneralTreeItem through ServiceProvider.getCityApi() and
 * reports them to the view held by BasePresenter. Each method shows loading, builds an
 * ApiErrorCallback, stores a RequestOptions in its request field and then starts the call. On
 * success the callback hides loading and calls view.setResultData with a key for that method. For
 * the three list lookups, the caller's RequestOptions decides whether the view gets the bare list
 * or the options object carrying it. The two tree lookups each build a new RequestOptions with
 * cacheFirst set and deliver the bare list.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.GeneralItem;
import io.swagger.client.model.GeneralTreeItem;
import retrofit.client.Response;
import retrofit.RequestOptions;

import java.util.List;

/**
 * Presenter for region lookups. getOpenCity, getDistrict and getCircle each have a short overload
 * that passes RequestOptions.create() as the request.
 */
public class CityPresenter extends BasePresenter {

    public CityPresenter(BaseView view) {
        super(view);
    }

    public void getOpenCity() {
        getOpenCity(RequestOptions.create());
    }

    /**
     * params may be null, in which case the bare list is delivered. It is the caller's object, and
     * success() writes the list into its result field, so reusing one RequestOptions for two calls
     * lets the later response replace the earlier result.
     */
    public void getOpenCity(RequestOptions params) {
        view.showLoading();

        ApiErrorCallback<List<GeneralItem>> callback = new ApiErrorCallback<List<GeneralItem>>(view) {

            @Override
            public void success(List<GeneralItem> generalItems, Response response) {
                // One key can deliver two shapes. It is the plain list, unless request is non-null
                // with deliverRequest set; then it is the request itself with the list stored in its result field.
                Object data = generalItems;

                view.hideLoading();

                if (request != null && request.deliverRequest) {
                    request.result = generalItems;
                    data = request;
                }

                view.setResultData("getOpenCity", data);
            }
        };
        // This must be set before the call starts, since success() reads request when the response
        // arrives.
        callback.request = params;

        ServiceProvider.getCityApi().getOpenCities(callback);
    }

    public void getDistrict(int cityId) {
        getDistrict(cityId, RequestOptions.create());
    }

    /**
     * Follows the same delivery rule as getOpenCity under the key getDistrict; cityId is a
     * primitive int here, unlike the Integer ids taken by getCircle.
     */
    public void getDistrict(int cityId, RequestOptions params) {
        view.showLoading();

        ApiErrorCallback<List<GeneralItem>> callback = new ApiErrorCallback<List<GeneralItem>>(view) {

            @Override
            public void success(List<GeneralItem> generalItems, Response response) {
                Object data = generalItems;

                view.hideLoading();

                if (request != null && request.deliverRequest) {
                    request.result = generalItems;
                    data = request;
                }

                view.setResultData("getDistrict", data);
            }
        };
        callback.request = params;

        ServiceProvider.getCityApi().getDistricts(cityId, callback);
    }

    public void getCircle(Integer cityId, Integer districtId) {
        getCircle(cityId, districtId, RequestOptions.create());
    }

    /**
     * Both ids are forwarded unchanged, null included, and delivery follows the deliverRequest
     * rule of getOpenCity under the key getCircle.
     */
    public void getCircle(Integer cityId, Integer districtId, RequestOptions params) {
        view.showLoading();

        ApiErrorCallback<List<GeneralItem>> callback = new ApiErrorCallback<List<GeneralItem>>(view) {

            @Override
            public void success(List<GeneralItem> generalItems, Response response) {
                Object data = generalItems;

                view.hideLoading();

                if (request != null && request.deliverRequest) {
                    request.result = generalItems;
                    data = request;
                }

                view.setResultData("getCircle", data);
            }
        };
        callback.request = params;

        ServiceProvider.getCityApi().getCircles(cityId, districtId, callback);
    }

    public void getCityWithLevel(Integer parentId, Integer level) {
        view.showLoading();

        ApiErrorCallback<List<GeneralTreeItem>> callback = new ApiErrorCallback<List<GeneralTreeItem>>(view) {

            @Override
            public void success(List<GeneralTreeItem> generalItems, Response response) {
                view.hideLoading();

                view.setResultData("getCityWithLevel", generalItems);
            }
        };

        // success() does not read request in this method, so the value is only visible to
        // ApiErrorCallback.
        RequestOptions params = new RequestOptions();
        params.cacheFirst = true;
        callback.request = params;

        ServiceProvider.getCityApi().getLevelCities(parentId, level, callback);
    }

    /**
     * Defaults level to 1, so getCityWithLevel(7) makes the same request as getCityWithLevel(7,
     * 1).
     */
    public void getCityWithLevel(Integer parentId) {
        getCityWithLevel(parentId, 1);
    }

    /**
     * Works like getCityWithLevel without parameters, but the delivered key is
     * getAllProviceAndCity, which is spelled differently from the method name, so listeners must
     * match that exact string.
     */
    public void getAllProvinceAndCity() {
        view.showLoading();

        ApiErrorCallback<List<GeneralTreeItem>> callback = new ApiErrorCallback<List<GeneralTreeItem>>(view) {

            @Override
            public void success(List<GeneralTreeItem> generalItems, Response response) {
                view.hideLoading();

                view.setResultData("getAllProviceAndCity", generalItems);
            }
        };

        // A new RequestOptions is built on each call and cacheFirst is the only field set here;
        // success() never reads it.
        RequestOptions params = new RequestOptions();
        params.cacheFirst = true;
        callback.request = params;

        ServiceProvider.getCityApi().getAllProvincesAndCities(callback);
    }

}
