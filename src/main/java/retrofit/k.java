package retrofit;

import java.util.HashSet;
import java.util.Set;

/**
 * 请求参数: options that travel with one request on ApiErrorCallback.request and come back to the
 * view with the result. Presenters read the flags; screens put their own data in h and get the
 * result in i.
 */
public class k {

    /**
     * Set by list screens that refresh from the cache first.
     */
    public boolean b;

    /**
     * Set together with b by screens whose results may be cached.
     */
    public boolean c;

    /**
     * 不显示错误信息: ApiErrorCallback shows no error message for this request.
     */
    public boolean d;

    /**
     * The view gets this request, carrying the result in i, instead of the bare result.
     */
    public boolean f;

    /**
     * 不显示loading: loading is neither shown nor hidden for this request.
     */
    public boolean g;

    /**
     * The caller's own data, handed back with the result.
     */
    public Object h;

    /**
     * The result, when f asks for the request to be delivered.
     */
    public Object i;

    /**
     * 自定义错误处理: asked first when the request fails.
     */
    public a_2 j;

    /**
     * Request code passed to RequestView.onFailure and onResponse.
     */
    public String k;

    /**
     * On 403/406 with a stored token, open the login or pay-function screen.
     */
    public boolean l = true;

    /**
     * Statuses on which the screen is finished after the error message.
     */
    private final Set<Integer> finishStatuses = new HashSet<Integer>();

    public static k a() {
        return new k();
    }

    /**
     * Adds a status on which the screen is finished, e.g. 404 for a record that no longer exists.
     */
    public k a(int status) {
        finishStatuses.add(status);
        return this;
    }

    /**
     * Whether the screen is finished after an error with this status.
     */
    public boolean b(int status) {
        return finishStatuses.contains(status);
    }

    /**
     * 自定义错误处理
     */
    public interface a_2 {
        /**
         * Returns true when the error is handled here, so no default message is shown.
         */
        boolean a(RetrofitError error, k request);
    }
}
