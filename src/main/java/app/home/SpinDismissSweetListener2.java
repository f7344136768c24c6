package app.home;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm handler for SpinResponseListener's warning; it only dismisses.
 */
public class SpinDismissSweetListener2 implements SweetAlertDialog.OnSweetClickListener {

    public SpinDismissSweetListener2(SpinResponseListener spinResponseListener) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
