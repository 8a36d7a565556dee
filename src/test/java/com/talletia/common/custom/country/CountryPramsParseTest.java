/*
 * Checks that getServerCode maps country codes to server region codes from the bundled assets,
 * with fallbacks for unknown and empty codes, and that isSupportCloud judges the country stored in
 * the select_country_code preference, since it takes no country argument.
 */
package com.talletia.common.custom.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.ui.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Country to server region over the bundled assets. */
@RunWith(RobolectricTestRunner.class)
public class CountryPramsParseTest {

    @Test
    public void countryPicksRegionServerCodeAndCloud() {
        Context c = AppApplication.appContext;
        assertEquals("eu", CountryPramsParse.getServerCode(c, "DE"));
        assertEquals("asia", CountryPramsParse.getServerCode(c, "SG"));
        // unknown codes use the "other" entry, an empty code the default
        assertEquals("asia", CountryPramsParse.getServerCode(c, "ZZ"));
        assertEquals("asia", CountryPramsParse.getServerCode(c, ""));

        // "ZZ" still gets a region above but is reported as unsupported here, so the region
        // fallback does not imply cloud support.
        PreferenceUtils.setStringPreference(c, "select_country_code", "FR");
        assertTrue(CountryPramsParse.isSupportCloud(c));
        PreferenceUtils.setStringPreference(c, "select_country_code", "ZZ");
        assertFalse(CountryPramsParse.isSupportCloud(c));
    }
}
