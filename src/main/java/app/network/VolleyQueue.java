package app.network;

import android.content.Context;
import android.util.Log;

import b.y.t;

import c.b.b.f_2;
import c.b.b.o;
import c.b.b.p;

import com.google.android.gms.security.ProviderInstaller;

public class VolleyQueue {
    public static Context appContext;
    public static VolleyQueue instance;
    public p requestQueue;

    /**
     * Every construction overwrites the static appContext, which addToRequestQueue later uses to
     * rebuild the queue.
     */
    public VolleyQueue(Context mCtx) {
        appContext = mCtx;
        if (requestQueue == null) {
            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            requestQueue = t.k0(appContext.getApplicationContext());
        }
        requestQueue = requestQueue;


        // Any failure from ProviderInstaller is ignored, and construction still completes.
        try {

            ProviderInstaller.installIfNeeded(appContext);
        } catch (Exception e) {
            e.getMessage();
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

    public <T> void addToRequestQueue(o<T> req) {

        // Every request gets the same f_2 settings here, replacing whatever it carried before.
        req.k = new f_2(20000, 1, 1.0f);


        if (requestQueue == null) {

            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            requestQueue = t.k0(appContext.getApplicationContext());
        }
        p queue = requestQueue;

        // Register the request with the queue, give it a sequence number,
        // then route it to the network queue or, when cacheable, the cache queue.
        req.h = queue;
        synchronized (queue.b) {
            queue.b.add(req);
        }
        // The request is numbered only after it is already held in queue.b.
        req.g = queue.a.incrementAndGet();
        req.a("add-to-queue");
        queue.a(req, 0);
        if (!req.i) {
            queue.d.add(req);
        } else {
            queue.c.add(req);
        }


        Log.d("vollyUrl", "addToRequestQueue: " + req.c_4);

    }


}
