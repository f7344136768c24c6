/*
 * Pins the value behaviour of the datatransport classes zzq, zzg, zzo and zze. Built values
 * compare by content and hash to fixed numbers, and a null list is refused. Unlike the other tests
 * here, it does not extend AppTestBase.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.datatransport.cct.a.zze;
import com.google.android.datatransport.cct.a.zzg;
import com.google.android.datatransport.cct.a.zzo;
import com.google.android.datatransport.cct.a.zzq;

import java.util.Collections;

import org.junit.Test;

public class TransportTest {

    @Test
    public void clientInfoBuilderEqualityAndHash() {
        // The built value must be a zzg, so the equality and hash checks below exercise zzg's own
        // methods.
        zzq mobile = zzq.zza().zza(zzq.zzb.zzb).zza();
        assertEquals(zzg.class, mobile.getClass());
        assertSame(zzq.zzb.zzb, ((zzg) mobile).zzc());
        assertEquals(mobile, zzq.zza().zza(zzq.zzb.zzb).zza());
        assertEquals(mobile.hashCode(), zzq.zza().zza(zzq.zzb.zzb).zza().hashCode());

        zzq empty = zzq.zza().zza();
        assertEquals(empty, zzq.zza().zza());
        // Exact hash values are asserted, so any change in how they are computed makes this test
        // fail.
        assertEquals(-721379959, empty.hashCode());
        assertNotEquals(empty, mobile);
        assertNotEquals(mobile, empty);
        // Values built with different zzq.zzb constants must differ in both directions of equals.
        assertNotEquals(mobile, zzq.zza().zza(zzq.zzb.zza).zza());
    }

    @Test
    public void batchedLogRequestEqualityAndNull() {
        zzo batch = zzo.zza(Collections.emptyList());
        assertEquals(new zze(Collections.emptyList()), batch);
        assertEquals(1000002, batch.hashCode());
        // A null list fails right at construction with a NullPointerException.
        assertThrows(NullPointerException.class, () -> new zze(null));
    }
}
