package app.dialog;

import android.view.View;

import b.b.a.j;

public class DismissDialogListener implements View.OnClickListener {
    
    public final j dialog;
    
    public DismissDialogListener (UpdateChecker.VersionListener listener, j dialog) {
        
        this.dialog = dialog;
    }
    
    @Override
    public void onClick (View v) {
        
        dialog.dismiss ();
    }
}
