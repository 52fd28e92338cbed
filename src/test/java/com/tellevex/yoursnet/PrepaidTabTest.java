/*
 * Exercises the prepaid tab of Home against the test backend: each test logs in and opens the tab,
 * then checks the cached and refreshed customer rows, the text search, the date filters and the
 * dial action. The fields are set in the before method and used by every helper, so no helper may
 * run before it. Search and filtering go through the real views, the search box and the sort
 * dialog. Changes that land asynchronously are awaited with waitFor instead of being asserted at
 * once.
 */
package com.tellevex.yoursnet;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.android.volley.NetworkDispatcher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tellevex.yoursnet.activities.HomeActivity;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The prepaid tab of Home, its cache, search, date filter and dialer.
 */
public class PrepaidTabTest extends AppTest {

    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void openPrepaidTab() {
        storeLogin();
        // Four is the size of the unfiltered list, the same count that clearing the search and
        // resetting the filter return to.
        home = openTab(R.id.navigation_prepaid, 4);
        list = home.findViewById(R.id.rv_customers_list);
    }

    private void search(String text) {
        ((EditText) home.findViewById(R.id.edt_search)).setText(text);
    }

    private void filter(int option) {
        home.findViewById(R.id.iv_sort).performClick();
        // The sort icon opens a dialog, and the newest shown dialog is taken to be that one, so no
        // other dialog may open between the click and this lookup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
    }

    private static long networkDispatchers() {
        // Counts the live Volley dispatcher threads among all threads in the JVM. Comparing two
        // counts shows whether some work built a new request queue.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void listIsFetchedCachedAndRefreshed() {
        assertEquals("Anita Sharma", rowText(list, 0, R.id.tv_userName));
        assertEquals("Stb : STB9000101", rowText(list, 0, R.id.tv_stdId));
        // The cached recharge list also holds the fourth box, though only the first rows are read
        // from the screen.
        assertTrue(new AppPreferenceManager(app()).getPrepaidRechargeList().contains("STB9000104"));

        assertEquals("Bal : 120.0", rowText(list, 1, R.id.tv_balance));
        // Pays box 502 directly on the backend, so the cached row keeps its old balance until the
        // refresh tap.
        post("/rechargePayment", "boxId", "502", "pAmount", "100", "discount", "0", "pMode", "5");
        long dispatchers = networkDispatchers();
        home.findViewById(R.id.tv_refresh).performClick();
        // The row leaves the cached 120.0 only if the tap fetches again, so reaching the new value
        // proves the refresh went to the backend.
        waitFor(() -> rowText(list, 1, R.id.tv_balance).equals("Bal : 231.22"));
        // Equal counts before and after mean the refresh reused the existing dispatcher threads
        // rather than starting more.
        assertEquals("a call starts no threads of its own", dispatchers, networkDispatchers());
    }

    @Test
    public void searchMatchesEachField() {
        // Matching ignores case: an upper-case name and a lower-case box serial and code each
        // still find their row.
        search("MEERA");
        waitFor(() -> rows(home, R.id.rv_customers_list) == 1);
        assertEquals("Meera Joshi", rowText(list, 0, R.id.tv_userName));
        search("9876500002");
        waitFor(() -> rowText(list, 0, R.id.tv_userName).equals("Vikram Patil"));
        search("stb9000103");
        waitFor(() -> rowText(list, 0, R.id.tv_userName).equals("Meera Joshi"));
        search("RC-1002");
        waitFor(() -> rowText(list, 0, R.id.tv_userName).equals("Vikram Patil"));
        search("mso-88104");
        waitFor(() -> rowText(list, 0, R.id.tv_boxid).equals("504"));
        search("green park");
        waitFor(() -> rows(home, R.id.rv_customers_list) == 2);
        // Clearing the text restores all four rows at once, with no wait.
        search("");
        assertEquals(4, rows(home, R.id.rv_customers_list));
    }

    @Test
    public void aBoxWithoutAFirstNameIsFoundAndSortsFirst() {
        AppPreferenceManager preferences = new AppPreferenceManager(app());
        JsonArray boxes = JsonParser.parseString(preferences.getPrepaidRechargeList()).getAsJsonArray();
        for (JsonElement box : boxes) {
            if (box.getAsJsonObject().get("boxId").getAsString().equals("504")) {
                // Removes the first-name field from box 504 in the cached list, so the check
                // covers a row that has no such field.
                box.getAsJsonObject().remove("fName");
            }
        }
        preferences.setPrepaidRechargeList(boxes.toString());
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_prepaid);
        waitFor(() -> rows(home, R.id.rv_customers_list) == 4);
        search("green park");
        waitFor(() -> rows(home, R.id.rv_customers_list) == 2);
        // Of the two matches, the box without a first name comes first.
        assertEquals("504", rowText(home.findViewById(R.id.rv_customers_list), 0, R.id.tv_boxid));
    }

    @Test
    public void dateFiltersKeepTheirBoxesUntilReset() {
        // Each filter replaces the one before instead of narrowing it: today keeps box 501,
        // tomorrow 502, the next three days two boxes, and past only 504.
        filter(R.id.tv_today);
        waitFor(() -> rows(home, R.id.rv_customers_list) == 1);
        assertEquals("501", rowText(list, 0, R.id.tv_boxid));
        filter(R.id.tv_tomorrow);
        waitFor(() -> rowText(list, 0, R.id.tv_boxid).equals("502"));
        filter(R.id.tv_future3_days);
        waitFor(() -> rows(home, R.id.rv_customers_list) == 2);
        filter(R.id.tv_past);
        waitFor(() -> rowText(list, 0, R.id.tv_boxid).equals("504"));
        assertEquals(1, rows(home, R.id.rv_customers_list));
        // The chosen filter is stored in preferences, which lets it outlive the view being rebuilt
        // below.
        assertEquals("PAST", new AppPreferenceManager(app()).getFilterBy());

        // The tab's view made again shows the saved filter's box, once.
        recreateTab(home);
        waitFor(() -> rows(home, R.id.rv_customers_list) == 1);
        // One row, not two, shows the saved filter is applied once after recreation.
        assertEquals("504", rowText(home.findViewById(R.id.rv_customers_list), 0, R.id.tv_boxid));

        home.findViewById(R.id.tv_fresetFlter).performClick();
        waitFor(() -> rows(home, R.id.rv_customers_list) == 4);
        // Reset brings back all four boxes and clears the stored applied flag.
        assertEquals(false, new AppPreferenceManager(app()).getIsFilterApplied());
    }

    @Test
    public void tappingAMobileNumberOpensTheDialer() {
        inRow(list, 0, R.id.tv_mobile).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The intent only opens the dialer with the row's number as a tel URI; it does not place
        // the call.
        assertEquals("tel:9876500001", dial.getDataString());
    }
}
