/*
 * Copies the refer screen's refer code to the system clipboard as plain text, then confirms with a
 * short toast that repeats the code. The code is read from the refer screen at click time, so a
 * later change to that field is what gets copied. The clipboard service comes from the refer
 * screen's own context.
 */
package app.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.beldaren.devdoubdx.activity.ReferActivity;

public final class ReferCodeCopyClickListener implements View.OnClickListener {
    public final ReferActivity referActivity;

    public ReferCodeCopyClickListener(ReferActivity referActivity) {
        this.referActivity = referActivity;
    }

    @Override
    public final void onClick(View view) {
        // String.valueOf accepts referCode whatever its type, and "linker_link" is only the clip's
        // label.
        ((ClipboardManager) referActivity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("linker_link", String.valueOf(referActivity.referCode)));
        Toast.makeText(referActivity, "Code Copied " + referActivity.referCode, Toast.LENGTH_SHORT).show();
    }
}
