package app.dialog;

import android.content.Context;
import android.widget.Toast;

import app.network.Tag;
import app.network.VolleyQueue;

import c.b.b.q;
import c.b.b.u;
import c.b.b.x.k;

import com.beldaren.devdoubdx.Splash.SplashCallback.FopCallback;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class FopLoader {
    
    public FopLoader (final Context context, final Tag tag) {
        
        k sr = new k (0, "https://service.example/api/v1/fop.php", new q.b_2 () {
            @Override
            public void a (Object response) {
                try {
                    JSONObject obj = new JSONObject ((String) response);
                    if (obj.getBoolean ("error") == false) {
                        
                        ((FopCallback) tag).onFopLoaded (obj.getString ("fop_st"));
                        
                    } else {
                        Toast.makeText (context, obj.getString ("message"), Toast.LENGTH_LONG).show ();
                        Objects.requireNonNull ((FopCallback) tag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
            }
        }, new q.a_2 () {
            @Override
            public void a (u error) {
                Objects.requireNonNull ((FopCallback) tag);
                Toast.makeText (context, error.getMessage (), Toast.LENGTH_LONG).show ();
            }
        });
        
        VolleyQueue.getInstance (context).addToRequestQueue (sr);
    }
}
