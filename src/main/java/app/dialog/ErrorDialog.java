/*
 * Shows an error message in a custom layout with a transparent window as soon as the constructor
 * runs, so callers only need to write new ErrorDialog(...), as UpdateChecker does on a request
 * error. The constructor builds and shows a separate AlertDialog from a Builder, then fills the
 * inflated layout's text view and wires its OK button. Depending on finishOnClose, that button
 * either finishes the host Activity or dismisses that dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beldaren.devdoubdx.R;

public class ErrorDialog extends AlertDialog {
    
    public ErrorDialog (final Context context, final boolean cancelable, final boolean finishOnClose, String errorMsg) {
        
        super (context,0);
        
        AlertDialog.Builder errDialog = new AlertDialog.Builder (context);
        
        errDialog.setCancelable (cancelable);
        
        // Get the layout inflater
        LayoutInflater inflater = this.getLayoutInflater ();
        View view = inflater.inflate (R.layout.error_dialog, null);
        
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        errDialog.setView (view);
        // The dialog shown on screen is this locally created one, not the ErrorDialog object
        // itself, so the OK button dismisses this local dialog.
        final AlertDialog dialog = errDialog.create ();
        // The transparent window background lets the inflated layout draw its own background
        // instead of the default dialog frame.
        dialog.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
        dialog.show ();
        
        TextView errText = (TextView) view.findViewById (R.id.errText);
        errText.setText (errorMsg);
        
        Button cancel = (Button) view.findViewById (R.id.errOkBtn);
        cancel.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // When finishOnClose is true, context must be an Activity or the cast throws
                // ClassCastException.
                if (finishOnClose) {
                    ((Activity) context).finish ();
                } else {
                    dialog.dismiss ();
                }
            }
        });
        
        Log.d ("ErrorAndroidMan", "Context" + context + ":::Msg" + errorMsg);
        
    }
}
