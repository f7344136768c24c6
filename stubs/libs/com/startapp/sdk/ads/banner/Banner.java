/* Stand-in for the StartApp ad SDK (no registry serves it): a placeholder banner. */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        // Shows fixed text only; the StartApp banner loads an ad instead.
        setText("AD");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#6A1B9A"));
        setMinHeight(120);
    }
}
