/*
 * Fetches one string value from the service with a Volley GET and hands it to the caller through
 * FopCallback. The constructor only queues the request. The result arrives later in the response
 * listener, which parses the JSON body and checks its error flag before reading fop_st.
 */
package app.dialog;

import android.content.Context;
import android.widget.Toast;

import app.network.Tag;
import app.network.VolleyQueue;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.beldaren.devdoubdx.Splash.SplashCallback.FopCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class FopLoader {
    
    /**
     * tag must also implement FopCallback, otherwise the cast in the response handler throws
     * ClassCastException.
     */
    public FopLoader (final Context context, final Tag tag) {
        
        StringRequest sr = new StringRequest (Request.Method.GET, "https://service.example/api/v1/fop.php", new Response.Listener () {
            @Override
            public void onResponse (Object response) {
                try {
                    JSONObject obj = new JSONObject ((String) response);
                    if (obj.getBoolean ("error") == false) {
                        
                        ((FopCallback) tag).onFopLoaded (obj.getString ("fop_st"));
                        
                    } else {
                        // When error is true, the server's message is shown as a long toast and
                        // the callback is never called.
                        Toast.makeText (context, obj.getString ("message"), Toast.LENGTH_LONG).show ();
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key is only logged, so the caller gets neither
                    // a callback nor a toast.
                    e.printStackTrace ();
                }
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse (VolleyError error) {
                // Network failures also skip the callback and only show the error's message as a
                // toast.
                Toast.makeText (context, error.getMessage (), Toast.LENGTH_LONG).show ();
            }
        });
        
        VolleyQueue.getInstance (context).addToRequestQueue (sr);
    }
}
