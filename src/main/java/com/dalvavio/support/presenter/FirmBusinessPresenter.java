/*
 * Presents the firm business API (news, favourites, order confirmation, creation, payment,
 * cancellation, refunds, logistics, comments, and item and solution listings) to the inherited
 * BaseView. A typical method shows loading and builds an ApiErrorCallback whose success hides
 * loading and delivers data under a key, mostly taken from DATASET_TYPE.FIRM_BUSINESS_API. It may
 * attach a caller-supplied retrofit.RequestOptions before starting the asynchronous call. The six
 * listing methods that accept a request can swap what is delivered: with deliverRequest set, the
 * view gets the request, carrying the list in its result field. Several methods are thin overloads
 * that pass null options or a fixed flag to a fuller variant.
 */
package com.dalvavio.support.presenter;

import retrofit.client.Response;
import com.dalvavio.support.common.Constants.DATASET_TYPE;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BNews;
import io.swagger.client.model.BOrderDetail;
import io.swagger.client.model.BOrderItem;
import io.swagger.client.model.Comment2;
import io.swagger.client.model.ConfirmOrderInfo;
import io.swagger.client.model.ConfirmedOrderInfo;
import io.swagger.client.model.DeviceSolutionApplyRequest;
import io.swagger.client.model.Favorite;
import io.swagger.client.model.ItemAndSolutionListItem;
import io.swagger.client.model.OrderLogistics;
import io.swagger.client.model.Payment2;
import io.swagger.client.model.PaymentRequest;

import java.util.List;

/**
 * Holds no state of its own; each call creates a fresh callback, so separate requests share only
 * the view and any request object a caller passes in.
 */
public class FirmBusinessPresenter extends BasePresenter {

	public FirmBusinessPresenter(BaseView view) {
		super(view);
	}

	/**
	 * Convenience overload that sends no request options, so the callback's request stays null.
	 */
	public void getNewsList(Integer shopId, Integer pageIndex, Integer pageSize) {
		getNewsList(shopId, pageIndex, pageSize, null);
	}

	public void getNewsList(Integer shopId, Integer pageIndex, Integer pageSize,
			retrofit.RequestOptions request) {
		view.showLoading();

		ApiErrorCallback<List<BNews>> callBack = new ApiErrorCallback<List<BNews>>(
				view) {

			@Override
			public void success(List<BNews> data, Response arg1) {
				view.hideLoading();
				// Unlike the other keys in this class, this one is a literal string rather than a
				// DATASET_TYPE constant.
				view.setResultData("getNewsList", data);
			}
		};
		callBack.request = request;
		ServiceProvider.getFirmBusinessApi().getNewsAsync(shopId, pageIndex, pageSize, callBack);
	}

	/**
	 * Sends the favourite state for a solution; updateItemFavorite does the same for items under
	 * its own key, so the view can tell which kind changed.
	 */
	public void updateSolutionFavorite(Integer userId, Integer solutionId,
			Favorite favorite) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.updateSolutionFavorite
								.toString(), data);
			}
		};

		ServiceProvider.getFirmBusinessApi().favoriteSolutionAsync(userId, solutionId, favorite, callBack);
	}

	public void updateItemFavorite(Integer userId, Integer itemId,
			Favorite favorite) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.updateItemFavorite
								.toString(), data);
			}
		};

		ServiceProvider.getFirmBusinessApi().favoriteItemAsync(userId, itemId, favorite, callBack);
	}

	/**
	 * Sends the chosen items, shop and address, and delivers the ConfirmOrderInfo the server
	 * returns for them.
	 */
	public void getToConfirmOrderInfo(Integer userId, Integer shopId,
			List<BOrderItem> orderItem, Integer userAddressId) {
		view.showLoading();

		ApiErrorCallback<ConfirmOrderInfo> callBack = new ApiErrorCallback<ConfirmOrderInfo>(
				view) {

			@Override
			public void success(ConfirmOrderInfo data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.getToConfirmOrderInfo
								.toString(), data);
			}
		};

		ServiceProvider.getFirmBusinessApi().createOrderInfoAsync(userId, shopId, orderItem,
				userAddressId, callBack);
	}

	/**
	 * Does not call showLoading, though its success still calls hideLoading. Inside success, the
	 * callback's parameter named data shadows the method's data argument.
	 */
	public void createOrder(Integer userId, Integer shopId,
			ConfirmedOrderInfo data) {

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.createOrder.toString(),
						data);
			}
		};

		ServiceProvider.getFirmBusinessApi().createOrderAsync(userId, shopId, data, callBack);
	}

	public void payOrder(PaymentRequest paymentData) {
		// Delegates with null options, so payOrder and payBOrder share one callback shape and one
		// result key.
		payBOrder(paymentData, null);
	}

	public void payBOrder(PaymentRequest paymentData, retrofit.RequestOptions request) {
		view.showLoading();

		ApiErrorCallback<Payment2> callBack = new ApiErrorCallback<Payment2>(view) {

			@Override
			public void success(Payment2 data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.payBOrder.toString(),
						data);
			}
		};

		// May be null, and payOrder always passes null.
		callBack.request = request;

		ServiceProvider.getFirmBusinessApi().payOrderAsync(paymentData, callBack);
	}

	/**
	 * Like createOrder, this does not show loading before the call but hides it on success.
	 */
	public void cancelOrder(String orderId) {

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.cancelOrder.toString(),
						data);
			}
		};

		ServiceProvider.getFirmBusinessApi().deleteOrderAsync(orderId, callBack);
	}

	/**
	 * request is captured by the callback, so it must stay effectively final. When it is non-null
	 * and its deliverRequest flag is set, the list is written into its result field, and the request itself is
	 * delivered in place of the list. The view must therefore accept either a List or a retrofit.RequestOptions
	 * under this key.
	 */
	public void getSolutionRecommendedList(Integer shopId, Integer count,
			Integer lastId, retrofit.RequestOptions request) {
		view.showLoading();

		ApiErrorCallback<List<ItemAndSolutionListItem>> callBack = new ApiErrorCallback<List<ItemAndSolutionListItem>>(
				view) {

			@Override
			public void success(List<ItemAndSolutionListItem> data, Response arg1) {
				view.hideLoading();
				
				// Declared as Object because the delivered value may become the request instead of
				// the list.
				Object result = data;
				
				// The null check comes first, so a call made without a request never reads deliverRequest.
				if (request != null && request.deliverRequest) {
					request.result = data;
					result = request;
				}
				
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.getSolutionRecommendedList
								.toString(), result);
			}
		};

		// The same object that the success branch may write result into is attached to the
		// callback here.
		callBack.request = request;

		ServiceProvider.getFirmBusinessApi()
				.getRecommendedSolutionsAsync(shopId, count, lastId, callBack);
	}

	/**
	 * Submits confirmed order info for a cart order; unlike createOrder, it shows loading first.
	 */
	public void createCartOrder(Integer userId, Integer shopId,
			ConfirmedOrderInfo orderInfo) {

		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.createCartOrder
								.toString(), data);
			}
		};

		ServiceProvider.getFirmBusinessApi().createCartAsync(userId, shopId, orderInfo, callBack);
	}

	/**
	 * Creates a deposit order keyed by user id; applyDeviceSolution sends the same request type
	 * keyed by a solution id instead.
	 */
	public void createDeviceSolutionDepositOrder(Integer userId,
			DeviceSolutionApplyRequest deviceSolutionApplyRequest) {

		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.createDeviceSolutionDepositOrder
								.toString(), data);
			}
		};

		ServiceProvider.getFirmBusinessApi().createDepositOrderAsync(userId, deviceSolutionApplyRequest,
				callBack);
	}

	/**
	 * Lists all solutions with the same count and lastId paging and the same delivery rule as
	 * getSolutionRecommendedList.
	 */
	public void getSolutionAllList(Integer shopId, Integer count,
			Integer lastId, retrofit.RequestOptions request) {
		view.showLoading();

		ApiErrorCallback<List<ItemAndSolutionListItem>> callBack = new ApiErrorCallback<List<ItemAndSolutionListItem>>(
				view) {

			@Override
			public void success(List<ItemAndSolutionListItem> data, Response arg1) {
				view.hideLoading();
				
				Object result = data;
				// Same swap as getSolutionRecommendedList: with deliverRequest set, the view
				// receives request, whose result holds this list; otherwise it receives the list
				// itself.
				if (request != null && request.deliverRequest) {
					request.result = data;
					result = request;
				}
				
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.getSolutionAllList
								.toString(), result);
			}
		};

		callBack.request = request;

		ServiceProvider.getFirmBusinessApi().getAllSolutionsAsync(shopId, count, lastId, callBack);
	}

	/**
	 * Product listing with the same paging arguments and delivery rule, reported under
	 * getSolutionProductList.
	 */
	public void getSolutionProductList(Integer shopId, Integer count,
			Integer lastId, retrofit.RequestOptions request) {
		view.showLoading();

		ApiErrorCallback<List<ItemAndSolutionListItem>> callBack = new ApiErrorCallback<List<ItemAndSolutionListItem>>(
				view) {

			@Override
			public void success(List<ItemAndSolutionListItem> data, Response arg1) {
				view.hideLoading();
				
				Object result = data;
				if (request != null && request.deliverRequest) {
					request.result = data;
					result = request;
				}
				
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.getSolutionProductList
								.toString(), result);
			}
		};

		callBack.request = request;

		ServiceProvider.getFirmBusinessApi().getProductListAsync(shopId, count, lastId, callBack);
	}

	/**
	 * Device listing with the same paging arguments and delivery rule, reported under
	 * getSolutionDeviceList.
	 */
	public void getSolutionDeviceList(Integer shopId, Integer count,
			Integer lastId, retrofit.RequestOptions request) {
		view.showLoading();

		ApiErrorCallback<List<ItemAndSolutionListItem>> callBack = new ApiErrorCallback<List<ItemAndSolutionListItem>>(
				view) {

			@Override
			public void success(List<ItemAndSolutionListItem> data, Response arg1) {
				view.hideLoading();
				
				Object result = data;
				if (request != null && request.deliverRequest) {
					request.result = data;
					result = request;
				}
				
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.getSolutionDeviceList
								.toString(), result);
			}
		};

		callBack.request = request;

		ServiceProvider.getFirmBusinessApi().getDeviceListAsync(shopId, count, lastId, callBack);
	}

	/**
	 * Item counterpart of getSolutionRecommendedList, using a separate key so item and solution
	 * results never collide.
	 */
	public void getItemRecommendedList(Integer shopId, Integer count,
			Integer lastId, retrofit.RequestOptions request) {
		view.showLoading();

		ApiErrorCallback<List<ItemAndSolutionListItem>> callBack = new ApiErrorCallback<List<ItemAndSolutionListItem>>(
				view) {

			@Override
			public void success(List<ItemAndSolutionListItem> data, Response arg1) {
				view.hideLoading();
				
				Object result = data;
				if (request != null && request.deliverRequest) {
					request.result = data;
					result = request;
				}
				
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.getItemRecommendedList
								.toString(), result);
			}
		};

		callBack.request = request;

		ServiceProvider.getFirmBusinessApi().getRecommendedItemsAsync(shopId, count, lastId, callBack);
	}

	/**
	 * Lists all items; a request with deliverRequest set receives the list in its result field and
	 * is delivered in its place.
	 */
	public void getItemAllList(Integer shopId, Integer count,
			Integer lastId, retrofit.RequestOptions request) {
		view.showLoading();

		ApiErrorCallback<List<ItemAndSolutionListItem>> callBack = new ApiErrorCallback<List<ItemAndSolutionListItem>>(
				view) {

			@Override
			public void success(List<ItemAndSolutionListItem> data, Response arg1) {
				view.hideLoading();
				
				Object result = data;
				if (request != null && request.deliverRequest) {
					request.result = data;
					result = request;
				}
				
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.getItemAllList
								.toString(), result);
			}
		};

		callBack.request = request;

		ServiceProvider.getFirmBusinessApi().getAllItemsAsync(shopId, count, lastId, callBack);
	}

	/**
	 * Keyword search takes no request options, so its result is always the plain list.
	 */
	public void importSearch(Integer shopId, String keyword, Integer count,
			Integer lastId) {
		view.showLoading();

		ApiErrorCallback<List<ItemAndSolutionListItem>> callBack = new ApiErrorCallback<List<ItemAndSolutionListItem>>(
				view) {

			@Override
			public void success(List<ItemAndSolutionListItem> data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.importSearch
								.toString(), data);
			}
		};

		ServiceProvider.getFirmBusinessApi().searchItemsAsync(shopId, keyword, count, lastId, callBack);
	}

	/**
	 * Hot words arrive as plain strings; the caller's request, possibly null, is attached but
	 * never swapped for the result.
	 */
	public void getImportSearchHotWordList(Integer shopId, retrofit.RequestOptions request) {
		view.showLoading();

		ApiErrorCallback<List<String>> callBack = new ApiErrorCallback<List<String>>(
				view) {

			@Override
			public void success(List<String> data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.getImportSearchHotWordList
								.toString(), data);
			}
		};

		callBack.request = request;

		ServiceProvider.getFirmBusinessApi().getHotWordsAsync(shopId, callBack);
	}

	/**
	 * Fetches every logistics record for one order in a single call, with no paging parameters.
	 */
	public void getOrderLogisticsAllList(String orderId) {
		view.showLoading();

		ApiErrorCallback<List<OrderLogistics>> callBack = new ApiErrorCallback<List<OrderLogistics>>(
				view) {

			@Override
			public void success(List<OrderLogistics> data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.getOrderLogisticsAllList
								.toString(), data);
			}
		};

		ServiceProvider.getFirmBusinessApi().getOrderLogisticsAsync(orderId, callBack);
	}

	/**
	 * Passes false, so no loading is shown; the success path still calls hideLoading.
	 */
	public void getOrderDetailSilently(String orderId) {
		getOrderDetail(orderId, false);
	}

	public void getOrderDetail(String orderId, boolean isfoucusRequest) {
		// Only a focused request shows loading: getOrderDetail(id, true) shows it, and
		// getOrderDetailSilently(id) does not.
		if (isfoucusRequest) {
			view.showLoading();
		}

		ApiErrorCallback<BOrderDetail> callBack = new ApiErrorCallback<BOrderDetail>(
				view) {

			@Override
			public void success(BOrderDetail data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.getOrderDetail
								.toString(), data);
			}
		};

		ServiceProvider.getFirmBusinessApi().getOrderOutlookingAsync(orderId, callBack);
	}

	/**
	 * Inside success, the callback's own data parameter shadows the Comment2 argument, so the view
	 * gets the server's ApiResult, not the comment.
	 */
	public void addComment(String orderId, Comment2 data) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.addComment.toString(),
						data);
			}
		};

		ServiceProvider.getFirmBusinessApi().createOrderCommentAsync(orderId, data, callBack);
	}

	/**
	 * Marks the order complete and reports the server's ApiResult under completeBOrder.
	 */
	public void completeBOrder(String orderId) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.completeBOrder
								.toString(), data);
			}
		};

		ServiceProvider.getFirmBusinessApi().completeOrderAsync(orderId, callBack);
	}

	/**
	 * Delegates with null options; refundBOrderCached lets a caller attach its own request object.
	 */
	public void refundBOrder(String orderId) {
		refundBOrderCached(orderId, null);
	}

	/**
	 * The request, possibly null, is attached to the callback but never delivered to the view;
	 * only the ApiResult is.
	 */
	public void refundBOrderCached(String orderId, retrofit.RequestOptions request) { 
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.refundBOrder.toString(),
						data);
			}
		};
		
		callBack.request = request;
		ServiceProvider.getFirmBusinessApi().refundOrderAsync(orderId, callBack);
	}

	/**
	 * Applies for a device solution by its id; the result key differs from
	 * createDeviceSolutionDepositOrder's, so the view can tell the two outcomes apart.
	 */
	public void applyDeviceSolution(Integer deviceSolutionId,
			DeviceSolutionApplyRequest deviceSolutionApplyRequest) {
		view.showLoading();

		ApiErrorCallback<ApiResult> callBack = new ApiErrorCallback<ApiResult>(
				view) {

			@Override
			public void success(ApiResult data, Response arg1) {
				view.hideLoading();
				view.setResultData(
						DATASET_TYPE.FIRM_BUSINESS_API.applyDeviceSolution
								.toString(), data);
			}
		};

		ServiceProvider.getFirmBusinessApi().applySolutionAsync(deviceSolutionId,
				deviceSolutionApplyRequest, callBack);
	}
}
