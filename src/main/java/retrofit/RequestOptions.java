package retrofit;

import java.util.HashSet;
import java.util.Set;

/**
 * 请求参数: options that travel with one request on ApiErrorCallback.request and come back to the
 * view with the result. Presenters read the flags; screens put their own data in extra and get
 * the result in result.
 */
public class RequestOptions {

    /**
     * Set by list screens that refresh from the cache first.
     */
    public boolean cacheFirst;

    /**
     * Set together with cacheFirst by screens whose results may be cached.
     */
    public boolean cacheable;

    /**
     * 不显示错误信息: ApiErrorCallback shows no error message for this request.
     */
    public boolean noErrorMessage;

    /**
     * The view gets this request, carrying the result in result, instead of the bare result.
     */
    public boolean deliverRequest;

    /**
     * 不显示loading: loading is neither shown nor hidden for this request.
     */
    public boolean noLoading;

    /**
     * The caller's own data, handed back with the result.
     */
    public Object extra;

    /**
     * The result, when deliverRequest asks for the request to be delivered.
     */
    public Object result;

    /**
     * 自定义错误处理: asked first when the request fails.
     */
    public FailureHandler failureHandler;

    /**
     * Request code passed to RequestView.onFailure and onResponse.
     */
    public String requestCode;

    /**
     * On 403/406 with a stored token, open the login or pay-function screen.
     */
    public boolean redirectOnAuthError = true;

    /**
     * Statuses on which the screen is finished after the error message.
     */
    private final Set<Integer> finishStatuses = new HashSet<Integer>();

    public static RequestOptions create() {
        return new RequestOptions();
    }

    /**
     * Adds a status on which the screen is finished, e.g. 404 for a record that no longer exists.
     */
    public RequestOptions finishOnStatus(int status) {
        finishStatuses.add(status);
        return this;
    }

    /**
     * Whether the screen is finished after an error with this status.
     */
    public boolean finishesOnStatus(int status) {
        return finishStatuses.contains(status);
    }

    /**
     * 自定义错误处理
     */
    public interface FailureHandler {
        /**
         * Returns true when the error is handled here, so no default message is shown.
         */
        boolean handle(RetrofitError error, RequestOptions request);
    }
}
