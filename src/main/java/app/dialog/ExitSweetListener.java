/*
 * SweetAlert confirm listener that starts the dialog's dismiss animation and then ends the process
 * with exit status 0. The VersionListener argument is accepted but not kept.
 */
package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ExitSweetListener implements SweetAlertDialog.OnSweetClickListener {
    
    public ExitSweetListener (UpdateChecker.VersionListener listener) {
        
    }
    
    @Override
    public void onClick (SweetAlertDialog sweetAlertDialog) {
        
        sweetAlertDialog.dismissWithAnimation ();
        System.exit (0);
    }
}
