/*
 * Wraps a plain Dialog set up as a titleless loading overlay with a transparent window. Callers
 * show and dismiss it through the public dialog field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.beldaren.devdoubdx.R;

public class LoadingDialog {
    
    public final Dialog dialog;
    
    public LoadingDialog (Context context) {
        
        dialog = new Dialog (context);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        // Because it is not cancelable, back presses and outside taps leave it on screen until
        // code dismisses it.
        dialog.setCancelable (false);
        dialog.getWindow ().setBackgroundDrawable (new ColorDrawable (android.graphics.Color.TRANSPARENT));
        dialog.setContentView (R.layout.custom_loading_dialog);
    }
}
