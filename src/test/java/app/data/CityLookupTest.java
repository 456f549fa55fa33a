package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Prefs;

/**
 * The app fetches the init data at start (BaseApplication) from the stub server, whose seed has
 * United States / California and United Kingdom / Scotland; CityLookup names them from what was kept.
 */
@RunWith(RobolectricTestRunner.class)
public class CityLookupTest {

    @Test
    public void namesCountryAndRegionFromFetchedInitData() throws InterruptedException {
        // The init data arrives asynchronously after start; wait up to 15 s for it to be kept.
        long deadline = System.currentTimeMillis() + 15000;
        while (Prefs.getString(Prefs.KEY_APP_INIT) == null && System.currentTimeMillis() < deadline) {
            // Robolectric runs main-looper tasks only when idled, so the fetch callbacks need this
            // to run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails here with a clear message rather than on the lookups below.
        assertNotNull("init data was not kept", Prefs.getString(Prefs.KEY_APP_INIT));

        assertEquals("United States", CityLookup.findCountryName("US"));
        assertEquals("California", CityLookup.findRegionName("US", "1001"));
        assertEquals("Scotland", CityLookup.findRegionName("GB", "2002"));
        // a region id of another country is not found under this one
        assertNull(CityLookup.findRegionName("US", "2002"));
        // An unknown country code gives null.
        assertNull(CityLookup.findCountryName("XX"));
    }
}
