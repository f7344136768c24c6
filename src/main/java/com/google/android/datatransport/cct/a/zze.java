/*
 * Holds a list of zzv items, rejecting null. equals and hashCode depend only on that list. zza()
 * returns the same list reference the constructor received, so later changes to that list show
 * through.
 */
package com.google.android.datatransport.cct.a;

import java.util.List;

public final class zze extends zzo {

    private final List<zzv> logRequests;

    public zze(List<zzv> logRequests) {
        // Only null is rejected; an empty list is accepted.
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }

    @Override
    public List<zzv> zza() {
        return this.logRequests;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof zzo) {
            zzo that = (zzo) o;
            // Compares against any zzo through its zza() list, not only another zze.
            return this.logRequests.equals(that.zza());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // With an empty list, whose hash is 1, the result is 1000003 ^ 1 = 1000002.
        h$ ^= this.logRequests.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{"
                + "logRequests=" + logRequests + "}";
    }
}
