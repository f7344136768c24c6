/*
 * Shows the home activity's notice text in a cancelable dialog built from a custom layout with a
 * transparent window background. The text is rendered from HTML, and the layout's dismiss button
 * closes the dialog through CancelDialogListener. The notice is read at click time, so it reflects
 * the latest home data reply that set it.
 */
package app.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beldaren.devdoubdx.R;
import com.beldaren.devdoubdx.activity.HomeActivity;

import app.dialog.CancelDialogListener;

public final class NoticeClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public NoticeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        // The notice from the home data response is rendered here as HTML.
        String msg = activity.notice;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        // A null parent is acceptable here because the AlertDialog becomes the view's container
        // through setView.
        @SuppressLint("InflateParams") View view2 = activity.getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view2);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The text and button are set after show(); that works because they are found on the same
        // inflated view the dialog already displays.
        dialog.show();
        ((TextView) view2.findViewById(R.id.msgDialog_dialog_layout)).setText(Html.fromHtml(msg));
        ((Button) view2.findViewById(R.id.dismiss_dialog_layout)).setOnClickListener(new CancelDialogListener(dialog));
    }
}
