/*
 * Dialog button listener that ends the whole process with exit status 0. UpdateChecker attaches it
 * to the maintenance dialog's CLOSE button.
 */
package app.dialog;

import android.content.DialogInterface;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    
    public ExitDialogListener (UpdateChecker.VersionListener listener) {
        
    }
    
    @Override
    public void onClick (DialogInterface dialog, int which) {
        
        System.exit (0);
    }
}
