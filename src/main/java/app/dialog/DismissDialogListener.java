/*
 * Click listener that dismisses the given AlertDialog. UpdateChecker sets it on the new-version
 * dialog's cancel button when the update is not forced.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissDialogListener implements View.OnClickListener {
    
    public final AlertDialog dialog;
    
    /**
     * The VersionListener argument is not stored; only the dialog is kept for onClick.
     */
    public DismissDialogListener (UpdateChecker.VersionListener listener, AlertDialog dialog) {
        
        this.dialog = dialog;
    }
    
    @Override
    public void onClick (View v) {
        
        dialog.dismiss ();
    }
}
