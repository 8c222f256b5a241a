package io.swagger.client.auth;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Sends the API key in a request header. ApiSession.setAuthToken swaps the key after login and
 * logout, and every later request carries the new one.
 */
public class ApiKeyAuth implements Interceptor {

    private final String paramName;

    private volatile String apiKey;

    public ApiKeyAuth(String paramName) {
        this.paramName = paramName;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = apiKey;
        if (key != null) {
            request = request.newBuilder().header(paramName, key).build();
        }
        return chain.proceed(request);
    }
}
