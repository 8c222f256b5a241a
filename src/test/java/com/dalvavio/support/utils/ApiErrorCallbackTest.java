/*
 * Exercises ApiErrorCallback's handling through LoginPresenter and ShopkeeperPresenter. A Recorder
 * takes the place of a screen, so messages passed to showError and values passed to setResultData
 * can be checked. setUp calls AppServer.get(), logs out and builds a bare Activity, whose context
 * the Recorder hands on and whose shadow records started activities. One case checks that a login
 * stores a token a following profile call works with, and another that a rejected token is cleared
 * and the login action started. A third checks that a failure handler or noErrorMessage keeps a
 * failed login from showing an error. The last checks that a 406 a handler accepts keeps the token
 * and starts the pay-function action.
 */
package com.dalvavio.support.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.presenter.LoginPresenter;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

import io.swagger.client.model.Profile;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit.RequestOptions;

/** The REST client's rules, through the presenters and real HTTP calls to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorCallbackTest {
    /**
     * Rebuilt by setUp for every test; its shadow is where started activities are read.
     */
    private Activity activity;
    private Recorder view;

    /** A screen as the presenters see it: records what they tell it. */
    static class Recorder implements BaseView {
        final Context context;
        /**
         * Every message given to showError, in order; tests wait on it when a call should fail.
         */
        final List<String> errors = new ArrayList<>();
        /**
         * Values from setResultData with their keys dropped, so tests read results by position.
         */
        final List<Object> results = new ArrayList<>();

        Recorder(Context context) {
            this.context = context;
        }

        /**
         * Loading calls are ignored, since no test checks them.
         */
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public Context getContext() { return context; }
        @Override public void showError(String msg) { errors.add(msg); }
        @Override public void setResultData(String key, Object value) { results.add(value); }
    }

    @Before
    public void setUp() {
        AppServer.get();
        MNJBaseApplication.getInstance().logOut();
        // A bare Activity is enough to give the presenters a real context and a shadow that
        // records started activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new Recorder(activity);
    }

    /**
     * Both tests log in with one phone number: password 123456 logs in, and 654321 gets status
     * 400.
     */
    private static User account(String password) {
        User user = new User();
        user.setPhone("13800000000");
        user.setPassword(password);
        return user;
    }

    /**
     * Polls up to 100 times, settling 50 between tries, and returns once the list has an entry or
     * the tries run out. It never fails itself, so the assertions after it catch a timeout.
     */
    private void await(List<?> list) {
        for (int i = 0; i < 100 && list.isEmpty(); i++) {
            Screens.settle(50);
        }
    }

    @Test
    public void loginStoresTheTokenThatLaterCallsCarry() {
        // Once the login answers, its result lands in results and the token in MNJBaseApplication.
        new LoginPresenter(view).loginByPhone(account("123456"));
        await(view.results);
        Token token = MNJBaseApplication.getToken();
        assertNotNull(token);

        // Cleared so that get(0) below is the profile, not the login's result.
        view.results.clear();
        new ShopkeeperPresenter(view).getShopkeeperProfile(MNJBaseApplication.getId());
        await(view.results);
        assertEquals("13800000000", ((Profile) view.results.get(0)).getPhone());
        // Neither the login nor the profile call may have reported an error.
        assertTrue(view.errors.isEmpty());
    }

    @Test
    public void aRejectedTokenLogsOutAndOpensTheLoginScreen() {
        // The token set here is what the next call carries.
        Token stale = new Token();
        stale.setId(1);
        stale.setToken("expired");
        MNJBaseApplication.setToken(stale);

        new ShopkeeperPresenter(view).getShopkeeperProfile(1);
        await(view.errors);
        // After the refused call the token is cleared, and the next started activity carries the
        // package's LOGIN action.
        assertNull(MNJBaseApplication.getToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName() + ".intent.action.LOGIN", next.getAction());
    }

    @Test
    public void aHandlerThatTakesTheErrorOrNoErrorMessageSilencesTheMessage() {
        final List<Integer> handled = new ArrayList<>();
        RequestOptions request = new RequestOptions();
        // The handler records the HTTP status. Its value is add's true, the same answer the last
        // test's handler gives.
        request.failureHandler = (error, r) -> handled.add(error.getResponse().getStatus());
        new LoginPresenter(view).loginByPhoneWithOptions(account("654321"), request);
        await(handled);
        Screens.settle(200);
        // The wrong password is answered with status 400.
        assertEquals(Integer.valueOf(400), handled.get(0));

        RequestOptions quiet = new RequestOptions();
        quiet.noErrorMessage = true;
        new LoginPresenter(view).loginByPhoneWithOptions(account("654321"), quiet);
        // No list fills on a silenced failure, so a fixed settle gives the call time to finish.
        Screens.settle(1500);
        // errors is still empty, so noErrorMessage kept the failure from reaching showError.
        assertTrue(view.errors.isEmpty());
    }

    @Test
    public void aHandledPayFunctionAnswerKeepsTheSessionAndOpensThePayScreen() {
        Token token = new Token();
        token.setToken("kept");
        MNJBaseApplication.setToken(token);
        // success does nothing; only failure is exercised.
        ApiErrorCallback<Object> callback = new ApiErrorCallback<Object>(view) {
            @Override
            public void success(Object o, retrofit.client.Response response) {
            }
        };
        // Set straight on the callback's request field, with a handler that accepts every error.
        callback.request = new RequestOptions();
        callback.request.failureHandler = (error, r) -> true;
        String url = "http://" + com.dalvavio.support.common.Constants.getHost() + "/v4/shop/1";
        // httpError builds the RetrofitError for a 406 answer with no body, handed straight to
        // failure without any network call.
        callback.failure(retrofit.RetrofitError.httpError(url, new retrofit.client.Response(url, 406, "Not Acceptable",
                new ArrayList<>(), null), new retrofit.converter.GsonConverter(new com.google.gson.Gson()), Object.class));
        // The token survives: a handled 406 doesn't log out, unlike the refused token above.
        assertEquals("kept", MNJBaseApplication.getToken().getToken());
        // The next started activity carries the package's PAY_FUNCTION action.
        assertEquals(activity.getPackageName() + ".intent.action.PAY_FUNCTION", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
