/*
 * Checks the payment history screen's three tabs against withdrawals made through the withdraw
 * endpoint. withdraw posts the form through the app's VolleyQueue with the signed-in query string
 * and waits for the reply. rows selects a tab, waits until its fragment, adapter and last row
 * exist, and flattens each row into one string that can be compared. The paid entry is made by
 * setting a status directly on the server record.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.network.LoginPrefs;
import app.network.VolleyQueue;
import app.offer.adapter.TaskAdapter;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.beldaren.devdoubdx.activity.PaymentHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PaymentHistoryTest extends AppTestBase {

    /** Submits the replacement's withdraw form, as the redeem page does. */
    private void withdraw(String number, String method, int points) {
        // A one-element array lets the callbacks, which may only capture effectively final locals,
        // pass the reply back. It stays null until a reply or error arrives, which the wait below
        // relies on.
        String[] page = new String[1];
        StringRequest post = new StringRequest(Request.Method.POST, "https://rewards.example/api/web/withdraw-api.php"
                + LoginPrefs.getInstance(context).buildQueryParams(), reply -> page[0] = reply, error -> page[0] = "" + error) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as the POST form body. points is turned into text because
                // the map holds only strings.
                return Map.of("number", number, "method", method, "points", "" + points);
            }
        };
        VolleyQueue.getInstance(context).addToRequestQueue(post);
        waitFor(() -> page[0] != null);
        assertTrue(page[0].contains("Withdrawal requested"));
    }

    /** Selects a tab and returns its rows once its list arrives: number, method, points, colour, icon. */
    private static List<String> rows(ViewPager pager, int tab) {
        pager.setCurrentItem(tab);
        Fragment page = ((PaymentHistory.HistoryPagerAdapter) pager.getAdapter()).getItem(tab);
        // Each wait covers one more stage that may not be ready yet: the page's view, then its
        // adapter, then the bound rows.
        waitFor(() -> page.getView() != null);
        RecyclerView list = page.getView().findViewById(R.id.offer_task_history);
        waitFor(() -> list.getAdapter() != null);
        int count = list.getAdapter().getItemCount();
        // The loop below reads holders by position, so it first waits until the last position has
        // one.
        waitFor(() -> list.findViewHolderForAdapterPosition(count - 1) != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TaskAdapter.TaskViewHolder row = (TaskAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(i);
            int colour = row.status.getCurrentTextColor();
            // Any colour other than exact green or red becomes "?", so a changed shade fails the
            // comparison. A paid row reads "01700000002 Nagad 50 green check".
            rows.add(row.title.getText() + " " + row.detail.getText() + " " + row.status.getText()
                    + (colour == Color.GREEN ? " green" : colour == Color.RED ? " red" : " ?")
                    + (row.checkedIcon.getVisibility() == View.VISIBLE ? " check" : "")
                    + (row.uncheckedIcon.getVisibility() == View.VISIBLE ? " uncheck" : ""));
        }
        return rows;
    }

    @Test
    public void tabsListTheWithdrawals() {
        // 100 points cover both withdrawals, 30 and then 50.
        signIn("ann@mail.example").points = 100;
        withdraw("01700000001", "bKash", 30);
        withdraw("01700000002", "Nagad", 50);
        // Index 1 is the second withdrawal, Nagad for 50. Setting its status to 1 makes it the
        // paid row, while the bKash one stays pending.
        server.user("ann@mail.example").withdrawals.get(1).status = 1;
        PaymentHistory activity = Robolectric.buildActivity(PaymentHistory.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager_container);
        String pending = "01700000001 bKash 30 red uncheck", paid = "01700000002 Nagad 50 green check";
        // Tab 0 lists both rows in request order, tab 1 only the pending one and tab 2 only the
        // paid one.
        assertEquals(List.of(pending, paid), rows(pager, 0));
        assertEquals(List.of(pending), rows(pager, 1));
        assertEquals(List.of(paid), rows(pager, 2));
    }

    @Test
    public void noWithdrawalsShowsTheEmptyText() {
        signIn("ann@mail.example");
        PaymentHistory activity = Robolectric.buildActivity(PaymentHistory.class).setup().get();
        TextView empty = activity.findViewById(R.id.errors);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No history yet", empty.getText().toString());
        // With no withdrawals the error text is shown and the list itself is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.offer_task_history).getVisibility());
    }
}
