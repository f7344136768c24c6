/*
 * Confirm handler for the scratch start warning alert. Pressing confirm closes that alert with its
 * dismiss animation and changes nothing else.
 */
package app.home;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beldaren.devdoubdx.activity.HomeActivity;

public class ScratchDismissSweetListener implements SweetAlertDialog.OnSweetClickListener {

    public ScratchDismissSweetListener(HomeActivity activity) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
