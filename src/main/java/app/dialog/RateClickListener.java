/*
 * Records that the user chose to rate the app by setting the rating flag in the loginShared1
 * preferences, then asks App to open the rating flow.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.App;
import app.network.LoginPrefs;

public final class RateClickListener implements View.OnClickListener {
    
    public final Context context;
    
    public RateClickListener (Context context) {
        
        this.context = context;
    }
    
    @Override
    public final void onClick (View v) {
    
        // The return value is discarded; the next line reads the static appContext instead.
        LoginPrefs.getInstance (context);
        SharedPreferences.Editor editor = LoginPrefs.appContext.getSharedPreferences ("loginShared1", Context.MODE_PRIVATE).edit ();
        editor.putBoolean ("rating", true);
        // apply updates the in-memory preferences right away but writes to disk asynchronously.
        editor.apply ();
        App.getInstance (context).rateApp ();
    }
}
