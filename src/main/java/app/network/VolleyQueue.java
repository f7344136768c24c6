package app.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.security.ProviderInstaller;

public class VolleyQueue {
    public static Context appContext;
    public static VolleyQueue instance;
    public RequestQueue requestQueue;

    /**
     * Every construction overwrites the static appContext, which addToRequestQueue later uses to
     * rebuild the queue.
     */
    public VolleyQueue(Context mCtx) {
        appContext = mCtx;
        if (requestQueue == null) {
            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }


        // Any failure from ProviderInstaller is ignored, and construction still completes.
        try {

            ProviderInstaller.installIfNeeded(appContext);
        } catch (Exception e) {
        }
    }

    /**
     * Only the first call creates the shared instance, and later context arguments are ignored.
     */
    public static synchronized VolleyQueue getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyQueue(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {

        // Every request gets the same retry policy here, replacing whatever it carried before.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        if (requestQueue == null) {

            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        requestQueue.add(req);


        Log.d("vollyUrl", "addToRequestQueue: " + req.getUrl());

    }


}
