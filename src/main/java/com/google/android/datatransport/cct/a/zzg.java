/*
 * Pairs a clientType with an androidClientInfo value. Instances come from the nested builder,
 * since the constructor is private. Either field may be null: equals, hashCode and toString treat
 * null as an ordinary value. The builder's setters return the builder for chaining. Its zza()
 * copies the current fields into a new instance, so one builder can produce several.
 */
package com.google.android.datatransport.cct.a;

public final class zzg extends zzq {

    private final zzq.zzb clientType;
    private final com.google.android.datatransport.cct.a.zza androidClientInfo;

    private zzg(zzq.zzb clientType, com.google.android.datatransport.cct.a.zza androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof zzq) {
            zzq that = (zzq) o;
            // Null fields are equal only to null, and non-null fields compare with equals.
            if (this.clientType == null) {
                if (((zzg) that).clientType != null) {
                    return false;
                }
            } else if (!this.clientType.equals(((zzg) that).clientType)) {
                return false;
            }
            if (this.androidClientInfo == null) {
                if (((zzg) that).androidClientInfo != null) {
                    return false;
                }
            } else if (!this.androidClientInfo.equals(((zzg) that).androidClientInfo)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Null fields add 0. With both null, 1000003 × 1000003 wraps in int arithmetic to
        // -721379959, which is the result.
        h$ ^= (clientType == null) ? 0 : this.clientType.hashCode();
        h$ *= 1000003;
        h$ ^= (androidClientInfo == null) ? 0 : this.androidClientInfo.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "ClientInfo{"
                + "clientType=" + clientType
                + ", androidClientInfo=" + androidClientInfo
                + "}";
    }

    public com.google.android.datatransport.cct.a.zza zzb() {
        return this.androidClientInfo;
    }

    public zzq.zzb zzc() {
        return this.clientType;
    }

    /**
     * Nothing is checked on build, so unset fields stay null in the built instance.
     */
    public static final class zza extends zzq.zza {
        private zzq.zzb clientType;
        private com.google.android.datatransport.cct.a.zza androidClientInfo;

        @Override
        public zzq.zza zza(zzq.zzb clientType) {
            this.clientType = clientType;
            return this;
        }

        @Override
        public zzq.zza zza(com.google.android.datatransport.cct.a.zza androidClientInfo) {
            this.androidClientInfo = androidClientInfo;
            return this;
        }

        @Override
        public zzq zza() {
            return new zzg(clientType, androidClientInfo);
        }

    }
}
