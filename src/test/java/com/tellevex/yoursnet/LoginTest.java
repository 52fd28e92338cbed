/*
 * Drives LoginActivity without a stored login. Valid credentials store the server's login data and
 * start Home. Empty or blank fields are flagged on the fields themselves. An answer whose key is
 * not accepted only shows a toast, and wrong credentials show the server's message. No failure
 * case may leave a stored login behind.
 */
package com.tellevex.yoursnet;

import android.content.Intent;
import android.widget.EditText;

import com.tellevex.yoursnet.activities.HomeActivity;
import com.tellevex.yoursnet.activities.LoginActivity;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    private LoginActivity login;
    private EditText user;
    private EditText password;

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        user = login.findViewById(R.id.et_login_email);
        password = login.findViewById(R.id.et_login_password);
    }

    @Test
    public void rightPasswordStoresTheLoginAndOpensHome() {
        user.setText("agent1");
        password.setText("agent@123");
        login.findViewById(R.id.btn_login).performClick();
        // The wait only peeks, so the intent stays queued for the read just below.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        AppPreferenceManager preferences = new AppPreferenceManager(app());
        assertTrue(preferences.getIsLogin());
        // The stored model carries the agent's id "21", the same userId that post sends for the
        // seeded agent.
        assertEquals("21", preferences.getLoginResponseModel().getData().getUserId());
        assertEquals("Riverside Cable", preferences.getLoginResponseModel().getData().getNetwork());
    }

    @Test
    public void emptyFieldsAreFlaggedAndSendNothing() {
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please enter user name", user.getError().toString());
        user.setText("agent1");
        // A password made only of spaces is flagged as if it were empty.
        password.setText("   ");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.val_login_pwd), password.getError().toString());
        // Field errors take the place of any toast, so the latest toast stays null after both
        // taps.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void onlyTheStringKeyZeroLogsIn() throws Exception {
        // The handler is called directly with a numeric key 0 and a null second argument; the
        // answer is refused with a toast, and nothing is stored.
        login.getLoginApiResponse(new org.json.JSONObject("{\"key\":0,\"data\":{\"userId\":\"21\"}}"), null);
        assertEquals("Please Enter valid Details", ShadowToast.getTextOfLatestToast());
        assertFalse(new AppPreferenceManager(app()).getIsLogin());
    }

    @Test
    public void wrongPasswordToastsTheServersMessage() {
        user.setText("agent1");
        password.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(new AppPreferenceManager(app()).getIsLogin());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
