/*
 * Checks that AdRequestBuilder.build gives a request unaffected by later builder changes, with
 * defaults filled for fields that were never set.
 */
package com.hihonor.adsdk.base.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AdRequestTest {

    @Test
    public void builtRequestKeepsBuilderValuesAndDefaultsWhenBuilderIsReused() {
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder().setAdUnitId("unit-1");
        AdRequest first = builder.build();
        // Changing the builder after the first build must not reach first; the explicit null sdk
        // code is kept, so the default 1000 only applies when nothing was set.
        builder.setAdUnitId("unit-2").setSdkCode(null);

        assertEquals("unit-1", first.getAdUnitId());
        assertEquals("1000", first.getSdkCode());
        assertEquals("hn", first.getBrandPrefix());
        assertEquals("0", first.getSdkFlag());
        assertEquals("unit-2", builder.build().getAdUnitId());
        assertNull(builder.build().getSdkCode());
    }
}
