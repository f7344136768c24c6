/*
 * Checks the server for the app's status and reacts with a dialog. The constructor queues a Volley
 * GET: success goes to VersionListener, and failure shows an ErrorDialog with the error's text.
 * VersionListener reads the first entry of datas. If the maintenance flag is set, it shows a
 * blocking dialog whose only button exits the process. Otherwise it compares the server's version
 * string with the installed versionName and, when they differ, shows the new-version dialog, which
 * the user can dismiss only when the update is not forced.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.network.VolleyQueue;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.beldaren.devdoubdx.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
    
    /**
     * The constructor only queues the request; all visible effects happen later in the listeners.
     * The new-version path casts context to Activity, so the context must be an Activity.
     */
    public UpdateChecker (final Context context) {
        
        StringRequest versionChecker = new StringRequest (Request.Method.GET,
                "https://service.example/api/v1/app-api.php?mp=[0]",
                new VersionListener (context), new Response.ErrorListener () {
            @Override
            public void onErrorResponse (VolleyError error) {
                
                // The ErrorDialog shows itself. It is cancelable, and its OK button only dismisses
                // it without finishing the Activity.
                new ErrorDialog (context, true, false, "" + error);
            }
        });
        
        // Queues the request
        VolleyQueue.getInstance (context).addToRequestQueue (versionChecker);
    }
    
    /**
     * Handles the app status response: shows the maintenance or the new version dialog.
     */
    public static class VersionListener implements Response.Listener {
        
        /**
         * The listeners built from this object use this context: OpenUrlListener starts its intent
         * from it.
         */
        public final Context context;
        
        public VersionListener (Context context) {
            
            this.context = context;
        }
        
        @SuppressLint ("SetTextI18n")
        @Override
        public void onResponse (Object response) {
            // Parses the received response
            try {
                // Creates a new JSONObject with response as input and stores it
                JSONObject obj = new JSONObject ((String) response);
                // When error is true, the server message is shown as a toast and no dialog
                // appears.
                if (obj.getBoolean ("error") == false) {
                    // Takes the first entry of the "datas" array
                    JSONObject dataobj = obj.getJSONArray ("datas").getJSONObject (0);
                    
                    // Reads the app status fields
                    int maintenance = dataobj.getInt ("maintance");
                    // Only the value 1 counts as forced. Any other number, for example 0 or 2,
                    // keeps the dialog cancelable and shows the cancel button.
                    int forceUpdate = dataobj.getInt ("forcem");
                    String version = dataobj.getString ("version");
                    String downlink = dataobj.getString ("dlink");
                    
                    // Maintenance takes precedence: when it is 1, the version is not compared at
                    // all.
                    if (maintenance == 1) {
                        
                        AlertDialog dialog = new AlertDialog.Builder (context).create ();
                        dialog.setTitle (" ");
                        // Not cancelable, so back presses cannot close it. The CLOSE button is the
                        // only way out, and it ends the process.
                        dialog.setCancelable (false);
                        dialog.setMessage ("App Under Maintenance. We will be back soon");
                        
                        dialog.setButton (DialogInterface.BUTTON_POSITIVE, "CLOSE", new ExitDialogListener (this));
                        
                        dialog.show ();
                        
                    } else {
                        
                        // The return value is ignored; the package info is read through
                        // App.appContext rather than the listener's context.
                        App.getInstance (context);
                        PackageInfo pinfo = null;
                        
                        try {
                            Context mContext = App.appContext;
                            pinfo = mContext.getPackageManager ().getPackageInfo (mContext.getPackageName (), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace ();
                        }
                        
                        // Any string difference triggers the dialog, not only a newer server
                        // version. For example, a server value of 1.2 with 1.3 installed still
                        // shows it.
                        if (!version.equals (pinfo.versionName)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder (context);
                            
                            // For a forced update, back presses and outside taps cannot close the
                            // dialog.
                            if (forceUpdate == 1) {
                                builder.setCancelable (false);
                            }
                            
                            // Get the layout inflater
                            LayoutInflater inflater = ((Activity) context).getLayoutInflater ();
                            View view = inflater.inflate (R.layout.new_version_dialog, null);
                            
                            // Inflate and set the layout for the dialog
                            // Pass null as the parent view because its going in the dialog layout
                            builder.setView (view);
                            AlertDialog dialog = builder.create ();
                            dialog.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
                            // Shown before the text and buttons are set up. This works because
                            // view is the same instance the dialog displays.
                            dialog.show ();
                            
                            ((TextView) view.findViewById (R.id.newVersionText))
                                    .setText ("New Version Available " + version);
                            
                            Button cancel = (Button) view.findViewById (R.id.btn_update_cancel);
                            
                            // The cancel button is made visible and wired only for optional
                            // updates. For forced updates it keeps the layout's own visibility and
                            // gets no listener, which leaves the update button as the only action.
                            if (forceUpdate != 1) {
                                cancel.setVisibility (View.VISIBLE);
                                cancel.setOnClickListener (new DismissDialogListener (this, dialog));
                            }
                            ((Button) view.findViewById (R.id.btn_update_ok)).setOnClickListener (new OpenUrlListener (this, downlink));
                        }
                    }
                    
                } else {
                    Toast.makeText (context, obj.getString ("message"), Toast.LENGTH_LONG).show ();
                }
            } catch (JSONException e) {
                // A malformed body or a missing field is only logged, so no dialog or toast
                // appears.
                e.printStackTrace ();
            }
        }
    }
}
