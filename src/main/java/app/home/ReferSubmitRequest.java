/*
 * A Volley string request for submitting a refer code. It supplies its body parameters from the
 * saved login data plus the code given to the constructor.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.beldaren.devdoubdx.activity.ReferSubmitActivity;

import java.util.HashMap;
import java.util.Map;

import app.network.LoginPrefs;

public class ReferSubmitRequest extends StringRequest {
    public final ReferSubmitActivity referSubmitActivity;
    public final String referCode;

    public ReferSubmitRequest(ReferSubmitActivity referSubmitActivity,
                              int method,
                              String url,
                              Response.Listener responseListener,
                              Response.ErrorListener errorListener,
                              String referCode) {
        super(method, url, responseListener, errorListener);
        this.referSubmitActivity = referSubmitActivity;
        this.referCode = referCode;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The "email" key is filled from getMobile, and "hash" from getUserHash.
        params.put("email", LoginPrefs.getInstance(referSubmitActivity).getMobile());
        params.put("hash", LoginPrefs.getInstance(referSubmitActivity).getUserHash());
        params.put("refer", referCode);

        return params;
    }
}
