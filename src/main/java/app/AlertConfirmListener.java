package app;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm handler of a result alert: it dismisses the alert, then finishes the activity when asked.
 */
public class AlertConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final boolean finish;
    public final Activity activity;

    public AlertConfirmListener(boolean finish, Activity activity) {
        this.finish = finish;
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Dismiss runs first, so the alert is gone before the activity finishes. With finish
        // false, the screen stays open.
        sweetAlertDialog.dismiss();
        if (finish) {
            activity.finish();
        }
    }
}
