package com.dalvavio.support.presenter;

import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.GeneralItem;
import io.swagger.client.model.GeneralTreeItem;
import retrofit.client.Response;
import retrofit.k;

import java.util.List;

/**
 * Presenter for region lookups. getOpenCity, getDistrict and getCircle each have a short overload
 * that passes k.a() as the request.
 */
public class CityPresenter extends BasePresenter {

    public CityPresenter(BaseView view) {
        super(view);
    }

    public void getOpenCity() {
        getOpenCity(k.a());
    }

    public void getOpenCity(k params) {
        view.showLoading();

        ApiErrorCallback<List<GeneralItem>> callback = new ApiErrorCallback<List<GeneralItem>>(view) {

            @Override
            public void success(List<GeneralItem> generalItems, Response response) {
                // One key can deliver two shapes. It is the plain list, unless request is non-null
                // with f set; then it is the request itself with the list stored in its i field.
                Object data = generalItems;

                view.hideLoading();

                if (request != null && request.f) {
                    request.i = generalItems;
                    data = request;
                }

                view.setResultData("getOpenCity", data);
            }
        };
        // This must be set before the call starts, since a() reads request when the response
        // arrives.
        callback.request = params;

        ServiceProvider.getCityApi().getOpenCities(callback);
    }

    public void getDistrict(int cityId) {
        getDistrict(cityId, k.a());
    }

    public void getDistrict(int cityId, k params) {
        view.showLoading();

        ApiErrorCallback<List<GeneralItem>> callback = new ApiErrorCallback<List<GeneralItem>>(view) {

            @Override
            public void success(List<GeneralItem> generalItems, Response response) {
                // Same two-shape result as getOpenCity.
                Object data = generalItems;

                view.hideLoading();

                if (request != null && request.f) {
                    request.i = generalItems;
                    data = request;
                }

                view.setResultData("getDistrict", data);
            }
        };
        callback.request = params;

        ServiceProvider.getCityApi().getDistricts(cityId, callback);
    }

    public void getCircle(Integer cityId, Integer districtId) {
        getCircle(cityId, districtId, k.a());
    }

    public void getCircle(Integer cityId, Integer districtId, k params) {
        view.showLoading();

        ApiErrorCallback<List<GeneralItem>> callback = new ApiErrorCallback<List<GeneralItem>>(view) {

            @Override
            public void success(List<GeneralItem> generalItems, Response response) {
                // Same two-shape result as getOpenCity.
                Object data = generalItems;

                view.hideLoading();

                if (request != null && request.f) {
                    request.i = generalItems;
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

        // a() does not read request in this method, so the value is only visible to
        // ApiErrorCallback.
        k params = new k();
        params.b = true;
        callback.request = params;

        ServiceProvider.getCityApi().getLevelCities(parentId, level, callback);
    }

    public void getCityWithLevel(Integer parentId) {
        // The default level is 1.
        getCityWithLevel(parentId, 1);
    }

    public void getAllProvinceAndCity() {
        view.showLoading();

        ApiErrorCallback<List<GeneralTreeItem>> callback = new ApiErrorCallback<List<GeneralTreeItem>>(view) {

            @Override
            public void success(List<GeneralTreeItem> generalItems, Response response) {
                view.hideLoading();

                // The key is spelled "getAllProviceAndCity", not after the method name, and
                // receivers must match this exact spelling.
                view.setResultData("getAllProviceAndCity", generalItems);
            }
        };

        k params = new k();
        params.b = true;
        callback.request = params;

        ServiceProvider.getCityApi().getAllProvincesAndCities(callback);
    }

}
