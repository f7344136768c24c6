/*
 * Confirm handler that closes the SweetAlertDialog it is attached to, using the dismiss animation.
 * It is constructed with a HomeActivity.AlertCallback.
 */
package app.home;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beldaren.devdoubdx.activity.HomeActivity;

public class SpinDismissSweetListener implements SweetAlertDialog.OnSweetClickListener {

    public SpinDismissSweetListener(HomeActivity.AlertCallback callback) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
