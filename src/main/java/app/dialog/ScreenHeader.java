/*
 * Sets up a screen's shared header when constructed: the back button finishes the Activity and the
 * title view shows the given text.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldaren.devdoubdx.R;

public class ScreenHeader {
    
    public ScreenHeader (final Context context, String paramTitle) {
        
        // context must be an Activity whose current layout contains backBtn and screenTitle.
        // Otherwise the cast fails, or findViewById returns null and the following calls throw
        // NullPointerException.
        final Activity instance = (Activity) context;
        
        ImageView backBtn = (ImageView) instance.findViewById (R.id.backBtn);
        
        backBtn.setOnClickListener (new View.OnClickListener () {
            
            @Override
            public void onClick (View v) {
                
                ((Activity) context).finish ();
            }
        });
        
        TextView titleObj = (TextView) instance.findViewById (R.id.screenTitle);
        titleObj.setText (paramTitle);
    }
}
