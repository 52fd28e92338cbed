package com.tellevex.yoursnet;

import android.content.Intent;

import com.tellevex.yoursnet.activities.HomeActivity;
import com.tellevex.yoursnet.activities.LoginActivity;
import com.tellevex.yoursnet.activities.SplashActivity;
import com.tellevex.yoursnet.utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class LaunchTest extends AppTest {

    private Intent launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AppConstants.SPLASH_TIME_OUT));
        return shadowOf(splash.get()).getNextStartedActivity();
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
}
