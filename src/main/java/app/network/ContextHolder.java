package app.network;

import android.content.Context;

import b.i.a.m;

/**
 * Keeps the given Context in a final field, fixed at construction.
 */
public final class ContextHolder implements m {
    public final Context context;
    public ContextHolder(Context context){
        this.context = context;
    }
}
