package app.home;

import android.content.ClipData;
import android.content.ClipboardManager;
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
        // label. Toast duration 0 is LENGTH_SHORT.
        ReferActivity activity = this.referActivity;
        ((ClipboardManager) activity.getSystemService("clipboard"))
                .setPrimaryClip(ClipData.newPlainText("linker_link", String.valueOf(activity.referCode)));
        Toast.makeText(activity, "Code Copied " + activity.referCode, 0).show();
    }
}
