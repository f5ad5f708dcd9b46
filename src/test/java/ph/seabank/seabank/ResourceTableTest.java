package ph.seabank.seabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resource table that the build links with aapt: the app's own resources, the AARs' under
 * their packages, and the ids that R classes checked in to the sources hard-code.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    /** The id that so.systemload.R hard-codes for raw/so_encryption_algorithm_config. */
    private static final int SO_ALGORITHM_CONFIG = 2131820550;

    @Test
    public void checkedInIdsAndLibraryResourcesResolve() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        assertEquals("so_encryption_algorithm_config", res.getResourceEntryName(SO_ALGORITHM_CONFIG));
        try (InputStream in = res.openRawResource(SO_ALGORITHM_CONFIG);
                Scanner text = new Scanner(in, StandardCharsets.UTF_8.name())) {
            assertTrue(text.useDelimiter("\\A").next().contains("NOENCRYPTION"));
        }
        assertEquals(res.getString(androidx.appcompat.R.string.abc_action_bar_home_description),
                res.getString(R.string.abc_action_bar_home_description));
    }
}
