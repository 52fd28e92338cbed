/*
 * Checks the agent's prepaid and postpaid collection screens against payments made through the
 * backend before each test. Each screen first lists only today's collections. After a from date
 * and a to date are picked and searched, it lists only that range's collections, and since the
 * range ends yesterday, today's payments drop out.
 */
package com.tellevex.yoursnet;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.tellevex.yoursnet.activities.PrepaidCollectionListActivity;
import com.tellevex.yoursnet.activities.PstpaidCollectionList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/**
 * The prepaid and postpaid collection lists, today's and a picked range's.
 */
public class CollectionsTest extends AppTest {

    /**
     * Logs in, then pays one recharge of 250 and one invoice of 600 today, so each screen's list
     * of today holds exactly one row.
     */
    @Before
    public void payToday() {
        storeLogin();
        post("/rechargePayment", "boxId", "503", "pAmount", "250", "discount", "0", "pMode", "5");
        post("/invoicePay", "invoiceId", "801", "pAmount", "600", "discount", "0", "lFee", "0", "pMode", "5");
    }

    /**
     * Picks 40 days ago, then yesterday; each tap must open the picker that pickDate then answers
     * by its "DatePicker" tag.
     */
    private void searchLastMonth(FragmentActivity screen) {
        screen.findViewById(R.id.tv_fromDate).performClick();
        pickDate(screen, LocalDate.now().minusDays(40));
        screen.findViewById(R.id.tv_todate).performClick();
        pickDate(screen, LocalDate.now().minusDays(1));
        screen.findViewById(R.id.btn_searchDate).performClick();
    }

    @Test
    public void prepaidCollectionsOfTodayThenOfARange() {
        PrepaidCollectionListActivity screen = Robolectric.buildActivity(PrepaidCollectionListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_customers_list);
        waitFor(() -> rows(screen, R.id.rv_customers_list) == 1);
        assertEquals("Meera Joshi", rowText(list, 0, R.id.col_userName));
        assertEquals("Paid Amount : 250", rowText(list, 0, R.id.col_paidamount));
        assertEquals("Stb Id : STB9000103", rowText(list, 0, R.id.col_stdId));

        searchLastMonth(screen);
        // rowText throws while row 0 has no view holder yet; waitFor swallows that and retries
        // until the row shows the range's customer.
        waitFor(() -> rowText(list, 0, R.id.col_userName).equals("Anita Sharma"));
        assertEquals(1, rows(screen, R.id.rv_customers_list));
        assertEquals("Paid Amount : 350", rowText(list, 0, R.id.col_paidamount));
    }

    @Test
    public void postpaidCollectionsOfTodayThenOfARange() {
        PstpaidCollectionList screen = Robolectric.buildActivity(PstpaidCollectionList.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_customers_list);
        waitFor(() -> rows(screen, R.id.rv_customers_list) == 1);
        assertEquals("801", rowText(list, 0, R.id.col_receiptNo));
        assertEquals("Paid Amount : 600", rowText(list, 0, R.id.col_paidamount));
        assertEquals("Balance : 1000", rowText(list, 0, R.id.col_balance));

        searchLastMonth(screen);
        // The range holds two invoices, with 803 listed before 802; invoice 801, paid today, is
        // outside it.
        waitFor(() -> rows(screen, R.id.rv_customers_list) == 2);
        assertEquals("803", rowText(list, 0, R.id.col_receiptNo));
        assertEquals("Suresh Rao", rowText(list, 0, R.id.col_userName));
        assertEquals("802", rowText(list, 1, R.id.col_receiptNo));
    }
}
