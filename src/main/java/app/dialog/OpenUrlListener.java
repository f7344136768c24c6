/*
 * Click listener that opens the stored URL with an ACTION_VIEW intent started from the
 * VersionListener's context. UpdateChecker uses it for the update button's download link.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenUrlListener implements View.OnClickListener {
    
    public final String url;
    public final UpdateChecker.VersionListener listener;
    
    public OpenUrlListener (UpdateChecker.VersionListener listener, String url) {
        
        this.listener = listener;
        this.url = url;
    }
    
    @Override
    public void onClick (View v) {
        
        // If no installed app can handle the parsed URI, startActivity throws
        // ActivityNotFoundException.
        Uri viewUri = Uri.parse (url);
        Intent intent = new Intent (Intent.ACTION_VIEW, viewUri);
        listener.context.startActivity (intent);
    }
}
