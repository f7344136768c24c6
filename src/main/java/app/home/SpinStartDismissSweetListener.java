/*
 * Confirm handler for SpinResponseListener's warning alert. Pressing confirm closes the alert with
 * its dismiss animation.
 */
package app.home;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class SpinStartDismissSweetListener implements SweetAlertDialog.OnSweetClickListener {

    public SpinStartDismissSweetListener(SpinResponseListener spinResponseListener) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
