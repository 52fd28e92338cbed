package com.tellevex.yoursnet;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tellevex.yoursnet.activities.HomeActivity;
import com.tellevex.yoursnet.model.response.LoginApiResponseModel;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import backend.BackendStub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Base of the app's tests: a fresh backend stand-in on a free 127.0.0.1 port for each test, with
 * Volley's requests for backend.example sent to it through the JVM's https proxy settings, and its
 * certificate trusted.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStub(0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(BackendStub.sslContext().getSocketFactory());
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
     * Opens Home on the bottom-navigation tab item and waits for its list to hold count rows.
     */
    protected HomeActivity openTab(int item, int count) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(item);
        waitFor(() -> rows(home, R.id.rv_customers_list) == count);
        return home;
    }

    /**
     * Makes the view of the tab that Home shows again, as coming back to it does.
     */
    protected static void recreateTab(HomeActivity home) {
        FragmentManager fragments = home.getSupportFragmentManager();
        Fragment tab = fragments.findFragmentById(R.id.content_frame);
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
    }

    /**
     * Waits for the app's message dialog (Utils.displayDialog) and returns its message.
     */
    protected static String messageShown() {
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK") != null);
        View ok = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        return ((TextView) ((ViewGroup) ok.getParent().getParent()).getChildAt(0)).getText().toString();
    }

    /**
     * A request of the seeded agent to the backend, with the given extra keys and values.
     */
    protected JsonObject post(String path, String... keysAndValues) {
        JsonObject request = new JsonObject();
        request.addProperty("aDB", "rc_main");
        request.addProperty("userId", "21");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            request.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return backend.answer(path, request);
    }

    /**
     * Answers the date picker that a screen opened with the tag "DatePicker", as a user's pick does.
     */
    public static void pickDate(FragmentActivity activity, LocalDate date) {
        shadowOf(getMainLooper()).idle();
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("DatePicker");
        ((DatePickerDialog.OnDateSetListener) picker).onDateSet(null, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        ((DialogFragment) picker).dismiss();
        shadowOf(getMainLooper()).idle();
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

    /**
     * The text of view id in row position of a list, laid out as on a phone screen.
     */
    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) inRow(list, position, id)).getText().toString();
    }

    /**
     * View id in row position of a list, laid out as on a phone screen.
     */
    public static View inRow(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
