/*
 * Drives the screens that work with a beautician's data by turning each view action into one
 * asynchronous call on ServiceProvider.getServiceB() and handing the outcome back to the single
 * BaseView given to the constructor. Each public method builds an ApiErrorCallback bound to that
 * view. Its success handler passes the decoded body to view.setResultData under a string key, in
 * most methods after hiding the loading indicator, so a view tells results apart by key rather
 * than by which method it called. Some methods show the loading indicator before the call, others
 * only hide it on success. A few attach a RequestOptions to the callback's request field before
 * the call is sent, and failures go to the callback's inherited handling except where a method
 * overrides it.
 */
package com.dalvavio.support.presenter;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.BaseView;
import com.dalvavio.support.utils.ApiErrorCallback;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.ServiceProvider;

import io.swagger.client.model.AddItemRequest;
import io.swagger.client.model.ApiResult;
import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.BeauticianDetails;
import io.swagger.client.model.BeauticianFinanceOverview;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.BeauticianMetrics;
import io.swagger.client.model.BeauticianOutlooking;
import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.BonusPointItem;
import io.swagger.client.model.CardConsumer;
import io.swagger.client.model.CardHistory;
import io.swagger.client.model.CommentGroup;
import io.swagger.client.model.CustomerDetails;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.CustomerServiceLogDetails;
import io.swagger.client.model.CustomerServiceLogSummary;
import io.swagger.client.model.Facet;
import io.swagger.client.model.InvitationItem;
import io.swagger.client.model.InvitationRequest;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.ScheduleItem;
import io.swagger.client.model.ServiceSimpleItem;
import io.swagger.client.model.TipRequest;
import io.swagger.client.model.WorkLogDetails;
import io.swagger.client.model.WorkLogItem;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.RequestResult;
import retrofit.RequestOptions;

public class BeauticianPresenter {
    /**
     * The one view that every callback in this class reports to; it is set by the constructor and
     * no method here replaces it.
     */
    private BaseView view;

    public BeauticianPresenter(BaseView v) {
        this.view = v;

    }

    /**
     * Shows the loading indicator, then fetches the facet list; the caller's RequestOptions is
     * attached to the callback's request field before the call, and the list is delivered under
     * the BEAUTICIAN_TYPE getBeauticianFacets key.
     */
    public void getBeauticianFacets(final RequestOptions request) {
        view.showLoading();
        ApiErrorCallback<List<Facet>> apiErrorCallback = new ApiErrorCallback<List<Facet>>(view) {
            @Override
            public void success(List<Facet> facets, Response response) {
                view.hideLoading();
                view.setResultData(Constants.BEAUTICIAN_TYPE.getBeauticianFacets.toString(), facets);
            }
        };
        apiErrorCallback.request = request;
        ServiceProvider.getServiceB().getFacets(apiErrorCallback);
    }

    /**
     * Pages through a beautician's comments; page and pageSize go to getComments unchanged and the
     * whole CommentGroup is delivered.
     */
    public void getBeauticianComments(Integer beauticianId, Integer page, Integer pageSize) {
        view.showLoading();
        ServiceProvider.getServiceB().getComments(beauticianId, page, pageSize, new ApiErrorCallback<CommentGroup>(view) {
            @Override
            public void success(CommentGroup commentGroup, Response response) {
                view.hideLoading();
                view.setResultData(Constants.BEAUTICIAN_TYPE.getBeauticianComments.toString(), commentGroup);
            }
        });
    }

    /**
     * Fetches the outlooking record for the beautician and delivers it under the
     * getBeauticianDetailsForCustomer key.
     */
    public void getBeauticianDetailsForCustomer(Integer beauticianId) {
        view.showLoading();
        ServiceProvider.getServiceB().getOutlooking(beauticianId, new ApiErrorCallback<BeauticianOutlooking>(view) {
            @Override
            public void success(BeauticianOutlooking beauticianOutlooking, Response response) {
                view.hideLoading();
                view.setResultData(Constants.BEAUTICIAN_TYPE.getBeauticianDetailsForCustomer.toString(), beauticianOutlooking);
            }
        });
    }

    /**
     * The loading indicator is shown only when pageSize equals 0. Because the Integer pageSize is
     * unboxed for that comparison, a null pageSize throws NullPointerException before any request
     * is sent. Every search argument passes straight through to searchBeauticians in the same
     * order, and results arrive under the literal key "List<BeauticianItem>" rather than a
     * Constants value.
     */
    public void getBeauticianList(String sortBy, Double lat, Double lng, String address, Integer cityId, String siteName, Integer programId, Integer type, String keywords, Integer page, Integer pageSize, RequestOptions request) {
        if (pageSize == 0) {
            view.showLoading();
        }

        ApiErrorCallback<List<BeauticianItem>> apiErrorCallback = new ApiErrorCallback<List<BeauticianItem>>(view) {
            @Override
            public void success(List<BeauticianItem> items, Response response) {
                view.hideLoading();
                view.setResultData("List<BeauticianItem>", items);
            }
        };
        apiErrorCallback.request = request;
        ServiceProvider.getServiceB().searchBeauticians(sortBy, lat, lng, address, cityId, siteName, programId, type, keywords, page, pageSize, apiErrorCallback);
    }

    /**
     * Runs the same search with programId and request both null, so the callback's request field
     * ends up null.
     */
    public void getBeauticianListDefault(String sortBy, Double lat, Double lng, String address, Integer cityId, String siteName, Integer type, String keywords, Integer page, Integer pageSize) {
        getBeauticianList(sortBy, lat, lng, address, cityId, siteName, null, type, keywords, page, pageSize, null);
    }

    /**
     * Results are delivered under the literal key "getBeauticianDetails", so a view must match
     * that exact string.
     */
    public void getBeauticianDetails(int beauticianId) {
        view.showLoading();
        ServiceProvider.getServiceB().getDetails(beauticianId, new ApiErrorCallback<BeauticianDetails>(view) {
            @Override
            public void success(BeauticianDetails beauticianDetails, Response response) {
                view.hideLoading();
                view.setResultData("getBeauticianDetails", beauticianDetails);
            }
        });
    }

    /**
     * Neither shows nor hides the loading indicator.
     */
    public void getAppointmentMetrics(Integer beauticianId, String date) {
        ApiErrorCallback<BeauticianMetrics> apiErrorCallback = new ApiErrorCallback<BeauticianMetrics>(view) {
            @Override
            public void success(BeauticianMetrics beauticianMetrics, Response response) {
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.GetAppointmentMetricsByBeautician.toString(), beauticianMetrics);
            }

            // Replaces the inherited handleHttpError without calling it, so an HTTP error here is
            // only printed to standard error as JSON of the raw body.
            @Override
            public void handleHttpError(Type bodyType, int statusCode, String jsonStr, ApiResult failedResult) {
                System.err.println(JsonUtils.toJson((Object) jsonStr));
            }
        };
        ServiceProvider.getServiceB().getMetrics(beauticianId, date, apiErrorCallback);
    }

    /**
     * Asks getMostRecentAppointment for the given id and delivers the item under the literal key
     * "AppointmentItem".
     */
    public void getAppointment(Integer id) {
        view.showLoading();
        ApiErrorCallback<AppointmentItem> apiErrorCallback = new ApiErrorCallback<AppointmentItem>(view) {
            @Override
            public void success(AppointmentItem appointmentItem, Response response) {
                view.hideLoading();
                view.setResultData("AppointmentItem", appointmentItem);
            }

            // As in getAppointmentMetrics, the inherited handleHttpError is not run; the override
            // only prints the raw body to standard error.
            @Override
            public void handleHttpError(Type bodyType, int statusCode, String jsonStr, ApiResult failedResult) {
                System.err.println(JsonUtils.toJson((Object) jsonStr));
            }
        };
        ServiceProvider.getServiceB().getMostRecentAppointment(id, apiErrorCallback);
    }

    /**
     * Passes a null request, so the success handler always takes the branch that stores the
     * profile app-wide through MNJBaseApplication.setProfile.
     */
    public void getBeauticianProfileDefault(Integer beauticianId) {
        getBeauticianProfile(beauticianId, null);
    }

    /**
     * Does not show the loading indicator but hides it on success. Example: with a RequestOptions
     * whose deliverRequest is true, the view gets a RequestResult holding value = the profile and
     * requestData = that same options object, and MNJBaseApplication is left unchanged. With a
     * null request, or with deliverRequest false, profile.getProfile() is stored first and then
     * the bare BeauticianProfile is delivered.
     */
    public void getBeauticianProfile(Integer beauticianId, RequestOptions request) {
        ApiErrorCallback<BeauticianProfile> apiErrorCallback = new ApiErrorCallback<BeauticianProfile>(view) {
            @Override
            public void success(BeauticianProfile beauticianProfile, Response response) {
                view.hideLoading();
                // "request" here is the callback's own field, which shadows the method parameter
                if (request != null && request.deliverRequest) {
                    // When that request is non-null and its deliverRequest is true, the profile is paired with
                    // the request in a RequestResult and sent in that form.
                    RequestResult<BeauticianProfile> result = new RequestResult<>();
                    result.value = beauticianProfile;
                    result.requestData = request;

                    view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getBeauticianProfile.toString(), result);
                } else {
                    // Only this path stores the profile app-wide. Both paths use the same key, so
                    // a view must check whether it got a BeauticianProfile or a RequestResult.
                    MNJBaseApplication.setProfile(beauticianProfile.getProfile());
                    view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getBeauticianProfile.toString(), beauticianProfile);
                }
            }
        };
        // Must be assigned before getProfile is called, because the success handler decides its
        // branch by reading this field.
        apiErrorCallback.request = request;
        ServiceProvider.getServiceB().getProfile(beauticianId, apiErrorCallback);
    }

    /**
     * Sends the image file for the beautician's profile head and passes the returned ApiResult on;
     * no loading indicator is shown here, although success hides it.
     */
    public void uploadHeadImg(Integer beauticianId, TypedFile file) {
        ServiceProvider.getServiceB().uploadProfileHead(beauticianId, file, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.uploadBeauticianHeadImg.toString(), result);
            }
        });
    }

    /**
     * The date string goes to getSchedule unchanged, and the schedule list is delivered under the
     * getSchedulerById key.
     */
    public void getScheduler(Integer id, String date) {
        view.showLoading();
        ServiceProvider.getServiceB().getSchedule(id, date, new ApiErrorCallback<List<ScheduleItem>>(view) {
            @Override
            public void success(List<ScheduleItem> result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getSchedulerById.toString(), result);
            }
        });
    }

    /**
     * Does not show the loading indicator but hides it on success, and the caller's RequestOptions
     * is attached to the callback.
     */
    public void getFinanceOverview(Integer beauticianId, RequestOptions request) {
        ApiErrorCallback<BeauticianFinanceOverview> apiErrorCallback = new ApiErrorCallback<BeauticianFinanceOverview>(view) {
            @Override
            public void success(BeauticianFinanceOverview beauticianFinanceOverview, Response response) {
                view.hideLoading();
                // A successful call with a null body counts as an error: the view gets a fixed
                // message through showError and no result data.
                if (beauticianFinanceOverview != null) {
                    view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getFinanceOverviewByBeautician.toString(), beauticianFinanceOverview);
                } else {
                    view.showError("网络异常");
                }
            }
        };
        apiErrorCallback.request = request;
        ServiceProvider.getServiceB().getFinanceOverview(beauticianId, apiErrorCallback);
    }

    /**
     * A successful consumption delivers an ApiResult. On a 409 the same key carries the
     * RetrofitError itself, so the receiver must check the object's type.
     */
    public void consumeCard(Integer id, Integer uid, CardConsumer cardConsumer) {
        view.showLoading();
        ServiceProvider.getServiceB().consumeCard(id, uid, cardConsumer, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiResult, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.consumeCardByUidAndBeautician.toString(), apiResult);
            }

            @Override
            public void failure(RetrofitError error) {
                // a 409 conflict is passed on to the view instead of the default error handling
                if (error.getResponse() != null && error.getResponse().getStatus() == 409) {
                    view.hideLoading();
                    view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.consumeCardByUidAndBeautician.toString(), error);

                } else {
                    // Every failure with no HTTP response, or with a status other than 409, falls
                    // back to the inherited failure handling.
                    super.failure(error);
                }
            }
        });
    }

    /**
     * start and end are passed as strings unchanged, together with page and pageSize, to
     * getFinanceDetails; no loading indicator is shown, but success hides it.
     */
    public void getIncomingDetails(Integer id, String start, String end, Integer page, Integer pageSize) {
        ServiceProvider.getServiceB().getFinanceDetails(id, start, end, page, pageSize, new ApiErrorCallback<List<OrderItem>>(view) {
            @Override
            public void success(List<OrderItem> orderItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getIncomingDetailsByBeautician.toString(), orderItems);
            }
        });
    }

    /**
     * Same paging pattern as getIncomingDetails, but against getTips; the bonus-point items arrive
     * under the tipsDetails key.
     */
    public void getTipsDetails(Integer id, String start, String end, Integer page, Integer pageSize) {
        ServiceProvider.getServiceB().getTips(id, start, end, page, pageSize, new ApiErrorCallback<List<BonusPointItem>>(view) {
            @Override
            public void success(List<BonusPointItem> bonusPointItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.tipsDetails.toString(), bonusPointItems);
            }
        });
    }

    /**
     * Same paging pattern again, against getCardHistory, delivered under the
     * getBeauticianCardsHistoryByUid key.
     */
    public void getCardsHistory(Integer id, String start, String end, Integer page, Integer pageSize) {
        ServiceProvider.getServiceB().getCardHistory(id, start, end, page, pageSize, new ApiErrorCallback<List<CardHistory>>(view) {
            @Override
            public void success(List<CardHistory> cardHistories, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getBeauticianCardsHistoryByUid.toString(), cardHistories);
            }
        });
    }

    /**
     * Unlike getBeauticianProfile, a successful update does not refresh the profile held by
     * MNJBaseApplication; only the ApiResult is delivered.
     */
    public void updateBeauticianProfile(Integer beauticianId, BeauticianProfile profile) {
        view.showLoading();
        ServiceProvider.getServiceB().updateProfile(beauticianId, profile, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiSuccess, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.updateBeauticianProfile.toString(), apiSuccess);
            }
        });

    }

    /**
     * page and lastReminderTime go to getCustomers as given; no loading indicator is shown, but
     * success hides it.
     */
    public void getAllCustomersByBeautician(Integer beauticianId, Integer page, Long lastReminderTime) {
        ServiceProvider.getServiceB().getCustomers(beauticianId, page, lastReminderTime, new ApiErrorCallback<List<CustomerItem>>(view) {
            @Override
            public void success(List<CustomerItem> customerItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getAllCustomersByBeautician.toString(), customerItems);
            }
        });
    }

    /**
     * Requests customers with a null page and leaves it to getCustomers to decide what that means.
     */
    public void getAllCustomersByBeauticianDefault(Integer beauticianId, Long lastReminderTime) {
        getAllCustomersByBeautician(beauticianId, null, lastReminderTime);
    }


    /**
     * Lists invitations for the id without showing a loading indicator and delivers them under the
     * getInvitationsList key.
     */
    public void getInvitations(Integer id) {
        ServiceProvider.getServiceB().getInvitations(id, new ApiErrorCallback<List<InvitationItem>>(view) {
            @Override
            public void success(List<InvitationItem> invitationItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getInvitationsList.toString(), invitationItems);
            }
        });
    }

    /**
     * rejectInvitation and acceptInvitation send the same InvitationRequest type to different
     * endpoints and report under separate keys, so a view can tell which answer went through.
     */
    public void rejectInvitation(Integer id, InvitationRequest request) {
        ServiceProvider.getServiceB().rejectInvitation(id, request, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiSuccess, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.rejectInvitation.toString(), apiSuccess);
            }
        });
    }

    public void acceptInvitation(Integer id, InvitationRequest request) {
        ServiceProvider.getServiceB().acceptInvitation(id, request, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiSuccess, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.acceptInvitation.toString(), apiSuccess);
            }
        });
    }


    /**
     * Sends the item through updateItems but reports under the addItemForBeautician key.
     */
    public void addItem(Integer beauticianId, AddItemRequest item) {
        ServiceProvider.getServiceB().updateItems(beauticianId, item, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiSuccess, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.addItemForBeautician.toString(), apiSuccess);
            }
        });
    }


    /**
     * Sends the tip request through addTip and delivers the ApiResult under the tipBeautician key.
     */
    public void tipBeautician(Integer beauticianId, TipRequest request) {
        ServiceProvider.getServiceB().addTip(beauticianId, request, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiSuccess, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.tipBeautician.toString(), apiSuccess);
            }
        });
    }


    /**
     * The details object comes before the id here, matching the argument order of updateDetails.
     */
    public void modifyBeautician(BeauticianDetails details, Integer beauticianId) {
        ServiceProvider.getServiceB().updateDetails(details, beauticianId, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult apiSuccess, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.modifyBeauticianById.toString(), apiSuccess);
            }
        });
    }

    /**
     * Same loading rule as getBeauticianList: the indicator is shown only when pageSize equals 0,
     * and a null pageSize throws on unboxing.
     */
    public void getItemsByBeautician(Integer beauticianId, Integer page, Integer pageSize, Boolean discount) {
        if (pageSize == 0) {
            view.showLoading();
        }
        ApiErrorCallback<List<ServiceSimpleItem>> apiErrorCallback = new ApiErrorCallback<List<ServiceSimpleItem>>(view) {
            @Override
            public void success(List<ServiceSimpleItem> serviceSimpleItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getItembyBeautician.toString(), serviceSimpleItems);
            }
        };
        // A new request from RequestOptions.create() is used here, not one from the caller.
        RequestOptions requestParams = RequestOptions.create();
        apiErrorCallback.request = requestParams;

        ServiceProvider.getServiceB().getItems(beauticianId, page, pageSize, discount, apiErrorCallback);
    }


    /**
     * Shows the loading indicator, asks removeCustomer to drop the customer from this beautician,
     * and delivers the ApiResult.
     */
    public void dropCustomer(final Integer beauticianId, Integer customerId) {
        view.showLoading();
        ServiceProvider.getServiceB().removeCustomer(beauticianId, customerId, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.dropBeauticianCustomer.toString(), result);
            }
        });
    }

    /**
     * Shows the loading indicator, then sends the CustomerDetails to addCustomer for the given
     * beautician.
     */
    public void addCustomer(Integer beauticianId, CustomerDetails details) {
        view.showLoading();
        ServiceProvider.getServiceB().addCustomer(beauticianId, details, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.addCustomerForBeautician.toString(), result);
            }
        });
    }

    /**
     * Takes the customer id before the beauticianId, in the order updateCustomer expects.
     */
    public void updateCustomer(Integer id, Integer beauticianId, CustomerDetails details) {
        view.showLoading();
        ServiceProvider.getServiceB().updateCustomer(id, beauticianId, details, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.updateCustomerForBeautician.toString(), result);
            }
        });
    }

    /**
     * The service-log methods pass id, beauticianId and the current flag through unchanged. This
     * one and dropServiceLog also pass logId to pick a single entry.
     */
    public void getServiceLog(Integer id, Integer beauticianId, Boolean current, Integer logId) {
        view.showLoading();
        ServiceProvider.getServiceB().getServiceLog(id, beauticianId, current, logId, new ApiErrorCallback<CustomerServiceLogDetails>(view) {
            @Override
            public void success(CustomerServiceLogDetails customerServiceLogDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getCustomerServiceLogByBeautician.toString(), customerServiceLogDetails);
            }
        });
    }

    /**
     * Shows the loading indicator and reports only the ApiResult of removeServiceLog.
     */
    public void dropServiceLog(Integer id, Integer beauticianId, Boolean current, Integer logId) {
        view.showLoading();
        ServiceProvider.getServiceB().removeServiceLog(id, beauticianId, current, logId, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.dropCustomerServiceLogByBeautician.toString(), result);
            }
        });
    }

    /**
     * Fetches the summary with the same id, beauticianId and current triple, but with no logId.
     */
    public void getServiceLogSummary(Integer id, Integer beauticianId, Boolean current) {
        view.showLoading();
        ServiceProvider.getServiceB().getServiceLogSummary(id, beauticianId, current, new ApiErrorCallback<CustomerServiceLogSummary>(view) {
            @Override
            public void success(CustomerServiceLogSummary customerServiceLogDetail, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getCustomerServiceLogSummaryByBeautician.toString(), customerServiceLogDetail);
            }
        });
    }

    /**
     * Always shows the loading indicator, unlike the paged beautician search. Every filter,
     * ordering and paging argument goes to searchServiceLogs unchanged, and the caller's
     * RequestOptions is attached to the callback.
     */
    public void getServiceLogList(Integer id, Integer beauticianId, Boolean current, String start, String end, String orderBy, Integer page, Integer pageSize, RequestOptions request) {
        view.showLoading();
        ApiErrorCallback<List<CustomerServiceLogDetails>> apiErrorCallback = new ApiErrorCallback<List<CustomerServiceLogDetails>>(view) {
            @Override
            public void success(List<CustomerServiceLogDetails> customerServiceLogDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getCustomerServiceLogListByBeautician.toString(), customerServiceLogDetails);
            }

        };
        apiErrorCallback.request = request;

        ServiceProvider.getServiceB().searchServiceLogs(id, beauticianId, current, start, end, orderBy, page, pageSize, apiErrorCallback);

    }


    /**
     * Sends the details through addServiceLog under the same id, beauticianId and current triple
     * and reports the ApiResult.
     */
    public void saveServiceLog(Integer id, Integer beauticianId, Boolean current, CustomerServiceLogDetails detail) {
        view.showLoading();
        ServiceProvider.getServiceB().addServiceLog(id, beauticianId, current, detail, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.saveCustomerServiceLogByBeautician.toString(), result);
            }

        });
    }


    /**
     * Shows the loading indicator and fetches one work log by workLogId.
     */
    public void getWorkLog(Integer id, Integer workLogId) {
        view.showLoading();
        ServiceProvider.getServiceB().getWorkLog(id, workLogId, new ApiErrorCallback<WorkLogDetails>(view) {
            @Override
            public void success(WorkLogDetails workLogDetails, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getWorkLog.toString(), workLogDetails);
            }
        });
    }

    /**
     * Shows the loading indicator and sends the record through addWorkLog.
     */
    public void saveWorkLog(Integer id, WorkLogDetails record) {
        view.showLoading();
        ServiceProvider.getServiceB().addWorkLog(id, record, new ApiErrorCallback<ApiResult>(view) {
            @Override
            public void success(ApiResult result, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.saveWorkLog.toString(), result);
            }

        });
    }

    /**
     * No loading indicator is shown here, although success hides it; start, end and paging pass
     * through to searchWorkLogs.
     */
    public void getWorkLogList(Integer id, String start, String end, Integer page, Integer pageSize) {
        ServiceProvider.getServiceB().searchWorkLogs(id, start, end, page, pageSize, new ApiErrorCallback<List<WorkLogItem>>(view) {
            @Override
            public void success(List<WorkLogItem> workLogItems, Response response) {
                view.hideLoading();
                view.setResultData(Constants.DATASET_TYPE.BEAUTICIAN_API.getBeauticianWorkLogList.toString(), workLogItems);
            }
        });
    }

}
