/*
 * Click listener that closes the AlertDialog passed to its constructor, so a button inside that
 * dialog's layout can dismiss the dialog with one tap.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDialogListener implements View.OnClickListener {
    
    public final AlertDialog dialog;
    
    public CancelDialogListener (AlertDialog dialog) {
        
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick (View v) {
        
        dialog.dismiss ();
    }
}
