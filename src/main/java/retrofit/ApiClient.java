package retrofit;

import com.google.gson.Gson;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import io.swagger.client.auth.ApiKeyAuth;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * The REST client: one OkHttp client with the API key interceptor, and the adapter builder from
 * which every service interface is created. ApiSession sets the endpoint and adds the common
 * headers before the first service is created.
 */
public class ApiClient {

    /**
     * Header that carries the API key (the app token, or the user token after login).
     */
    public static final String API_KEY_HEADER = "X-API-KEY";

    private final Map<String, Interceptor> apiAuthorizations = new LinkedHashMap<String, Interceptor>();

    private final OkHttpClient okClient;

    private final RestAdapter.Builder adapterBuilder;

    public ApiClient(String authName, String apiKey) {
        okClient = new OkHttpClient();
        adapterBuilder = new RestAdapter.Builder()
                .setClient(new OkClient(okClient))
                .setConverter(new GsonConverter(new Gson()));

        ApiKeyAuth auth = new ApiKeyAuth(API_KEY_HEADER);
        auth.setApiKey(apiKey);
        apiAuthorizations.put(authName, auth);
        okClient.interceptors().add(auth);
    }

    /**
     * The interceptors that authorize requests, by auth name.
     */
    public Map<String, Interceptor> getApiAuthorizations() {
        return apiAuthorizations;
    }

    /**
     * The adapter builder; its endpoint is the base URL of the API.
     */
    public RestAdapter.Builder getAdapterBuilder() {
        return adapterBuilder;
    }

    public OkHttpClient getOkClient() {
        return okClient;
    }

    public <S> S createService(Class<S> serviceClass) {
        return adapterBuilder.build().create(serviceClass);
    }
}
