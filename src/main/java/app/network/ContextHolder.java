/*
 * Keeps a Context in a final field and acts as a notification extender whose extend returns the
 * builder unchanged.
 */
package app.network;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class ContextHolder implements NotificationCompat.Extender {
    public final Context context;
    public ContextHolder(Context context){
        this.context = context;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        return builder;
    }
}
