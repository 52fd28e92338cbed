/*
 * Checks where SplashActivity sends the user on launch. A fresh install goes to Login and a stored
 * login goes to Home. Offline, it starts nothing and shows a toast. Without the install-time
 * permissions it requests them, and refusing one closes the app through an explanation dialog.
 */
package com.tellevex.yoursnet;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.tellevex.yoursnet.activities.HomeActivity;
import com.tellevex.yoursnet.activities.LoginActivity;
import com.tellevex.yoursnet.activities.SplashActivity;
import com.tellevex.yoursnet.utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class LaunchTest extends AppTest {

    private SplashActivity splash;

    /**
     * Builds the splash, runs the looper through its delay and returns the intent it started, or
     * null if it started none; splash is kept for the permission checks.
     */
    private Intent launch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AppConstants.SPLASH_TIME_OUT));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallOpensLogin() {
        grantInstallPermissions();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedLoginOpensHome() {
        grantInstallPermissions();
        storeLogin();
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void offlineToastsAndStays() {
        grantInstallPermissions();
        // Clearing the active network makes the device look offline to the splash.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(launch());
        assertEquals(app().getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingPermissionsAreAskedAndARefusalClosesTheApp() {
        // Without grantInstallPermissions, the first intent started is the system's permission
        // request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, launch().getAction());
        assertEquals(1001, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Both permissions are asked for in one request, network state before internet.
        assertArrayEquals(new String[]{android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.INTERNET},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Only result codes are passed, and a single denial among them is enough to bring up the
        // explanation dialog.
        splash.onRequestPermissionsResult(1001, new String[0],
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.permission_request_to_user),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Accepting the dialog ends with the splash finishing, so a refusal closes the app and
        // does not ask again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
