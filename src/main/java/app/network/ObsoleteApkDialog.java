/*
 * Shows an error dialog as soon as it is built. Back presses and outside touches cannot dismiss
 * it, and its only button finishes the activity.
 */
package app.network;

import android.app.Activity;
import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ObsoleteApkDialog {
    public ObsoleteApkDialog(Context context) {
        final SweetAlertDialog dialogs = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        dialogs.setTitleText("Obsolete APK!");
        dialogs.setContentText("Please Install Original APK");
        dialogs.setConfirmText("OK");
        dialogs.setCancelable(false);
        dialogs.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                ((Activity) context).finish();
            }
        });
        dialogs.show();
    }
}
