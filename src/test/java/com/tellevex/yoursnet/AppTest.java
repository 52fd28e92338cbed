package com.tellevex.yoursnet;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tellevex.yoursnet.model.response.LoginApiResponseModel;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.Callable;

import backend.BackendStub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Base of the app's tests: a fresh backend stand-in on a free 127.0.0.1 port for each test, with
 * Volley's requests for backend.example sent to it through the JVM's http proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStub(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The normal permissions of the manifest, which a device grants at install.
     */
    public static void grantInstallPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /**
     * Stores the login that the backend answers for the seeded agent, as LoginActivity does.
     */
    protected void storeLogin() {
        JsonObject request = new JsonObject();
        request.addProperty("uid", "agent1");
        request.addProperty("password", "agent@123");
        AppPreferenceManager preferences = new AppPreferenceManager(app());
        preferences.setLoginResponseModel(new Gson().fromJson(backend.answer("/agentLogin", request), LoginApiResponseModel.class));
        preferences.setIsLogin(true);
    }

    /**
     * Runs the main looper, giving Volley's and AsyncTask's threads time, until the condition holds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                // not there yet
            }
        }
        fail("Timed out waiting");
    }

    /**
     * The first view under root whose text equals text.
     */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
