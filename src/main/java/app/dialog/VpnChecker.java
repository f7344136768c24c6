/*
 * Decides whether the app may continue, from the caller's expected VPN state and whether a VPN
 * network is active, and reports the answer through SplashCallback.onVpnResult. There are four
 * cases. If a VPN is expected and present, a geolocation lookup runs and passes only when the
 * reported country code is in countryCodes. If a VPN is expected but absent, the check fails. If a
 * VPN is present but not expected, a blocking warning finishes the Activity. If neither holds, the
 * check passes at once. Failed geolocation and absent-VPN cases also notify App through
 * onVpnCheckFailed.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.App;
import app.network.Token;
import app.network.VolleyQueue;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beldaren.devdoubdx.Splash.SplashCallback;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class VpnChecker {
    
    public final String[] countryCodes = new String[]{
        "US", "GB", "CA"
    };
    
    /**
     * Must also implement SplashCallback, because every path casts it to that type to report the
     * result.
     */
    public Token callback;
    
    public VpnChecker (final Context context, boolean mVpnStatus, Token callback) {
        
        this.callback = callback;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE);
        
        // A device without a VPN network reports no info for it
        NetworkInfo vpnInfo = manager.getNetworkInfo (ConnectivityManager.TYPE_VPN);
        // A VPN that is still connecting already counts as active.
        boolean VpnStatus = vpnInfo != null && vpnInfo.isConnectedOrConnecting ();
        
        if (mVpnStatus && VpnStatus) {
            
            StringRequest sr = new StringRequest (Request.Method.GET, "http://ip-api.com/json/", new Response.Listener () {
                @Override
                public void onResponse (Object response) {
                    
                    try {
                        JSONObject obj = new JSONObject ((String) response);
                        // Only a success status is compared with the list. For example,
                        // countryCode GB passes, while any code outside US, GB and CA fails.
                        if (obj.getString ("status").equals ("success")) {
                            if (!Arrays.asList (countryCodes).contains (obj.getString ("countryCode"))) {
                                App.getInstance (context).onVpnCheckFailed ();
                                ((SplashCallback) VpnChecker.this.callback).onVpnResult (false);
                            } else {
                                ((SplashCallback) VpnChecker.this.callback).onVpnResult (true);
                            }
                        } else {
                            // The country is unknown, as when the service cannot be reached
                            ((SplashCallback) VpnChecker.this.callback).onVpnResult (true);
                        }
                    } catch (JSONException e) {
                        // An unparsable reply passes the check instead of blocking.
                        e.printStackTrace ();
                        ((SplashCallback) VpnChecker.this.callback).onVpnResult (true);
                    }
                }
            }, new Response.ErrorListener () {
                @Override
                public void onErrorResponse (VolleyError error) {
                    ((SplashCallback) VpnChecker.this.callback).onVpnResult (true);
                    // Network errors also pass, with only a short welcome toast shown.
                    Toast.makeText (context, "Welcome To App", Toast.LENGTH_SHORT).show ();
                }
            });
            
            VolleyQueue.getInstance (context).addToRequestQueue (sr);
        } else if (mVpnStatus && !VpnStatus) {
            ((SplashCallback) callback).onVpnResult (false);
            // Here the callback runs before App is notified, which is the reverse of the order in
            // the lookup failure path.
            App.getInstance (context).onVpnCheckFailed ();
        } else if (!mVpnStatus && VpnStatus) {
            SweetAlertDialog alert = new SweetAlertDialog (context, SweetAlertDialog.WARNING_TYPE);
            alert.getProgressHelper ().setBarColor (Color.parseColor ("#A5DC86"));
            alert.setTitleText (" ");
            alert.setContentText ("VPN Detected !! Please Disconnect your VPN.");
            // The warning can be closed only by its confirm button, which dismisses it and
            // finishes the Activity.
            alert.setCancelable (false);
            alert.setConfirmClickListener (new SweetAlertDialog.OnSweetClickListener () {
                @Override
                public void onClick (SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss ();
                    ((Activity) context).finish ();
                }
            });
            // onVpnResult(false) is reported right after the warning is shown, without waiting for
            // the tap.
            alert.show ();
            ((SplashCallback) callback).onVpnResult (false);
        } else {
            ((SplashCallback) callback).onVpnResult (true);
        }
    }
    
}
