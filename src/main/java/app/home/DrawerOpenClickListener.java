package app.home;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerOpenClickListener implements View.OnClickListener {
    public final DrawerLayout drawerLayout;

    public DrawerOpenClickListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final void onClick(View view) {
        // If the layout has no drawer at the left, the click throws IllegalArgumentException
        // rather than doing nothing.
        drawerLayout.openDrawer(Gravity.LEFT, true);
    }
}
