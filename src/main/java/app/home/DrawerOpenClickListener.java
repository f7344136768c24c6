package app.home;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerOpenClickListener implements View.OnClickListener {
    public final DrawerLayout drawerLayout;

    public DrawerOpenClickListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final void onClick(View view) {
        DrawerLayout drawerLayout = this.drawerLayout;
        // Gravity 3 is looked up. If the layout has no drawer for it, the click throws
        // IllegalArgumentException rather than doing nothing.
        int i = 3;
        drawerLayout.openDrawer(i, true);
    }
}
