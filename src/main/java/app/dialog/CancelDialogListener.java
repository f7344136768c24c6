package app.dialog;

import android.view.View;

import b.b.a.j;

public final class CancelDialogListener implements View.OnClickListener {
    
    public final j dialog;
    
    public CancelDialogListener (j dialog) {
        
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick (View v) {
        
        dialog.dismiss ();
    }
}
