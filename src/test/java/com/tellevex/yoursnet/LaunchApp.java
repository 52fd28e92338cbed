/*
 * Launches the app as a device would and prints which screen SplashActivity leads to. When a login
 * property of the form user:password is given and the launch ends at Login, it types those
 * credentials and taps login. It then prints where that leads, or the toast shown, and launches
 * the splash again to show where the stored login leads.
 */
package com.tellevex.yoursnet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tellevex.yoursnet.activities.LoginActivity;
import com.tellevex.yoursnet.activities.SplashActivity;
import com.tellevex.yoursnet.utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app as a device would (README): the backend stand-in on 127.0.0.1, the install-time
 * permissions granted, SplashActivity launched, and the screen it reaches printed. With
 * -Dlogin=user:password it then logs in on the Login screen and launches again.
 * Not part of the test suite; run it with -Dtest=LaunchApp.
 */
public class LaunchApp extends AppTest {

    @Test
    public void launch() {
        grantInstallPermissions();
        String screen = launchSplash();
        String login = System.getProperty("login", "");
        if (screen.equals(LoginActivity.class.getSimpleName()) && login.contains(":")) {
            // The property is split at its first colon, so "agent1:pa:ss" types the user "agent1"
            // and the password "pa:ss".
            Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_login_email)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) activity.findViewById(R.id.et_login_password)).setText(login.substring(login.indexOf(':') + 1));
            activity.findViewById(R.id.btn_login).performClick();
            final Activity loginActivity = activity;
            // waitFor ends in an AssertionError after 15 seconds; catching it lets the run still
            // print what the login screen reached instead of stopping.
            try {
                waitFor(() -> shadowOf(loginActivity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
            } catch (AssertionError e) {
                // reported below
            }
            // The wait only peeks, so the started intent is still queued for this call.
            Intent next = shadowOf(activity).getNextStartedActivity();
            report("After login", next == null ? "LoginActivity, toast: " + ShadowToast.getTextOfLatestToast()
                    : simpleName(next));
            launchSplash();
        }
    }

    private String launchSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main looper across the splash delay so the delayed start of the next screen
        // takes place.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AppConstants.SPLASH_TIME_OUT));
        Intent next = shadowOf(splash).getNextStartedActivity();
        String screen = next == null ? "SplashActivity" : simpleName(next);
        report("Launch", next == null ? screen + " (stayed), toast: " + ShadowToast.getTextOfLatestToast() : screen);
        return screen;
    }

    private static String simpleName(Intent intent) {
        // Keeps the part after the last dot, so "com.tellevex.yoursnet.activities.HomeActivity"
        // becomes "HomeActivity".
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private void report(String step, String screen) {
        System.out.println(step + ": screen reached " + screen);
    }
}
