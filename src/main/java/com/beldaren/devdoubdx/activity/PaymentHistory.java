/*
 * Shows the user's payment records in three swipeable pages whose tabs come from a sliding tab
 * strip. onCreate fills a HistoryPagerAdapter with one fragment per page and a matching title in
 * parallel lists, then binds the pager to the tab layout. When its view is created, each fragment
 * sends one GET to its own history endpoint with the login query string appended. It parses the
 * response's items array into Record objects and shows them through a TaskAdapter. The three
 * fragments share one layout and the same parsing code, but differ in endpoint and in how they
 * handle empty results and network errors.
 */
package com.beldaren.devdoubdx.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.App;
import app.dialog.ErrorDialog;
import app.dialog.ScreenHeader;
import app.model.Record;
import app.network.LoginPrefs;
import app.network.VolleyQueue;
import app.offer.adapter.TaskAdapter;

import com.beldaren.devdoubdx.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHistory extends AppCompatActivity {
    /**
     * Pages are served straight from two public lists that callers fill in step, so index i in
     * fragments pairs with index i in titles. getCount reads only fragments, so a fragment added
     * without a title makes getPageTitle throw IndexOutOfBoundsException for that page.
     */
    public static class HistoryPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();
        public HistoryPagerAdapter(FragmentManager fragmentManager) { super(fragmentManager); }
        // Number of pages
        @Override public int getCount() { return fragments.size(); }
        @Override public Fragment getItem(int i) { return fragments.get(i); }
        @Override public CharSequence getPageTitle(int i) { return titles.get(i); }
    }

    /**
     * Lists records from the pending endpoint. On a network error the loading indicator hides and a
     * dismissible error dialog shows.
     */
    public static class PendingHistoryFragment extends Fragment {
        /**
         * A new empty list is made on each onCreateView and filled only in the response callback;
         * the TaskAdapter is built on this same list.
         */
        public ArrayList<Record> items;
        public TaskAdapter adapter;
        public RecyclerView recyclerView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // All three pages inflate this same layout, so the list, the loading indicator and the
            // errors text share their ids.
            View view = inflater.inflate(R.layout.fragment_offer_history, container, false);
            recyclerView = view.findViewById(R.id.offer_task_history);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            final AVLoadingIndicatorView loadingIndicator = view.findViewById(R.id.avi_loading_indicator);
            items = new ArrayList<>();
            Volley.newRequestQueue(getContext());
            // The query string from LoginPrefs is appended as is, with no separator added here.
            // The listener is the raw Response.Listener type, so onResponse receives Object.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://rewards.example/api/v1/history/history-pending.php" + LoginPrefs.getInstance(getContext()).buildQueryParams(), null, new Response.Listener() {
                @Override
                public void onResponse(Object obj) {
                    // A JsonObjectRequest delivers a JSONObject, so this cast matches what Volley
                    // passes in.
                    JSONObject response = (JSONObject) obj;
                    try {
                        // A missing items key, or any record lacking one of the five fields,
                        // throws JSONException. The catch then skips building the adapter, so
                        // records parsed before the bad one are not shown either.
                        JSONArray jsonItems = response.getJSONArray("items");
                        for (int i = 0; i < jsonItems.length(); i++) {
                            JSONObject item = jsonItems.getJSONObject(i);
                            // Fields map in order number, point, method, status, date, and only
                            // status is read as an int. For example, "status":1 parses, while
                            // "status":"x" throws and ends the loop.
                            items.add(new Record(item.getString("number"), item.getString("point"), item.getString("method"), item.getInt("status"), item.getString("date")));
                        }
                        // The adapter is created once, after the whole array is parsed, rather
                        // than being updated item by item.
                        adapter = new TaskAdapter(getActivity(), items);
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) { e.printStackTrace(); }
                    // This runs after both a successful parse and a caught parse failure, so the
                    // spinner stops whenever a response arrives.
                    loadingIndicator.setVisibility(View.GONE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    loadingIndicator.setVisibility(View.GONE);
                    // Only the error path checks getActivity(), because the fragment can be
                    // detached by the time Volley calls back. The VolleyError's toString is
                    // appended straight after the message text.
                    if (getActivity() != null) new ErrorDialog(getActivity(), true, false, "Something Went Wrong!" + volleyError);
                }
            });
            VolleyQueue.getInstance(getContext()).addToRequestQueue(request);
            return view;
        }
    }

    /**
     * Same flow as the pending page but against the paid endpoint; its success and error handling
     * match that page step for step.
     */
    public static class PaidHistoryFragment extends Fragment {
        public ArrayList<Record> items;
        public TaskAdapter adapter;
        public RecyclerView recyclerView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_offer_history, container, false);
            recyclerView = view.findViewById(R.id.offer_task_history);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            final AVLoadingIndicatorView loadingIndicator = view.findViewById(R.id.avi_loading_indicator);
            items = new ArrayList<>();
            Volley.newRequestQueue(getContext());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://rewards.example/api/v1/history/history-paid.php" + LoginPrefs.getInstance(getContext()).buildQueryParams(), null, new Response.Listener() {
                @Override
                public void onResponse(Object obj) {
                    JSONObject response = (JSONObject) obj;
                    try {
                        JSONArray jsonItems = response.getJSONArray("items");
                        for (int i = 0; i < jsonItems.length(); i++) {
                            JSONObject item = jsonItems.getJSONObject(i);
                            items.add(new Record(item.getString("number"), item.getString("point"), item.getString("method"), item.getInt("status"), item.getString("date")));
                        }
                        adapter = new TaskAdapter(getActivity(), items);
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) { e.printStackTrace(); }
                    loadingIndicator.setVisibility(View.GONE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    loadingIndicator.setVisibility(View.GONE);
                    if (getActivity() != null) new ErrorDialog(getActivity(), true, false, "Something Went Wrong!" + volleyError);
                }
            });
            VolleyQueue.getInstance(getContext()).addToRequestQueue(request);
            return view;
        }
    }

    /**
     * This page differs from the other two in swapping the list for the errors text when no
     * records were parsed, and in what its error path changes.
     */
    public static class AllHistoryFragment extends Fragment {
        public ArrayList<Record> items;
        public TaskAdapter adapter;
        public RecyclerView recyclerView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_offer_history, container, false);
            recyclerView = view.findViewById(R.id.offer_task_history);
            // Captured by the response callback, which shows it in place of the list when no
            // records come back.
            TextView errors = view.findViewById(R.id.errors);
            final AVLoadingIndicatorView loadingIndicator = view.findViewById(R.id.avi_loading_indicator);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            items = new ArrayList<>();
            Volley.newRequestQueue(getContext());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://rewards.example/api/v1/history/user-history.php" + LoginPrefs.getInstance(getContext()).buildQueryParams(), null, new Response.Listener() {
                @Override
                public void onResponse(Object obj) {
                    JSONObject response = (JSONObject) obj;
                    try {
                        JSONArray jsonItems = response.getJSONArray("items");
                        for (int i = 0; i < jsonItems.length(); i++) {
                            JSONObject item = jsonItems.getJSONObject(i);
                            items.add(new Record(item.getString("number"), item.getString("point"), item.getString("method"), item.getInt("status"), item.getString("date")));
                        }
                        adapter = new TaskAdapter(getActivity(), items);
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) { e.printStackTrace(); }
                    // The check runs after the try block. Both an empty items array and a parse
                    // failure on the first record therefore end up showing the errors view instead
                    // of the list.
                    if (items.size() == 0) {
                        errors.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else { errors.setVisibility(View.GONE); recyclerView.setVisibility(View.VISIBLE); }
                    loadingIndicator.setVisibility(View.GONE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    // This path hides the list but does not touch the loading indicator or the
                    // errors view. Its dialog also gets the opposite flag pair from the other two
                    // pages.
                    recyclerView.setVisibility(View.GONE);
                    if (getActivity() != null) new ErrorDialog(getActivity(), false, true, "Something Went Wrong!" + volleyError);
                }
            });
            VolleyQueue.getInstance(getContext()).addToRequestQueue(request);
            return view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App initialisation runs before the layout is set, ahead of any view or request work.
        App.getInstance(this).init();
        setContentView(R.layout.activity_payment_history);
        ViewPager viewPager = findViewById(R.id.view_pager_container);
        HistoryPagerAdapter adapter = new HistoryPagerAdapter(getSupportFragmentManager());
        // The order of adding sets the tab order: index 0 is the full history, then pending, then
        // paid.
        adapter.fragments.add(new AllHistoryFragment()); adapter.titles.add("Your History");
        adapter.fragments.add(new PendingHistoryFragment()); adapter.titles.add("Pending");
        adapter.fragments.add(new PaidHistoryFragment()); adapter.titles.add("Paid");
        viewPager.setAdapter(adapter);
        ((SlidingTabLayout) findViewById(R.id.sliding_tabs)).setViewPager(viewPager);
        new ScreenHeader(this, "Transactions");
    }
}
