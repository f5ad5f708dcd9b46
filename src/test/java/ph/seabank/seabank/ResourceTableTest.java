package ph.seabank.seabank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dalveren.bke.biz.user.user_common.databinding.PinCodeBinding;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Scanner;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resource table that the build links with aapt: the app's own resources, the AARs' under
 * their packages, the ids that R classes checked in to the sources hard-code, and the layouts that
 * the binding classes inflate.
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

    /**
     * Every binding class inflates its layout: the views it reads are there, with its ids and view
     * types. The compact module's PasswordVerifyViewBinding, which nothing uses, wants another
     * password input than the one that the React password view binds in the same layout.
     */
    @Test
    public void everyBindingClassInflatesItsLayout() throws Exception {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), "ph.seabank.seabank", true, 25100, "2.51.0", false, "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.Theme_Bke_Shopee_Material));
        String known = PinCodeBinding.class.getName().replace('.', '/') + ".class";
        String path = Paths.get(getClass().getClassLoader().getResource(known).toURI()).toString();
        Path classes = Paths.get(path.substring(0, path.length() - known.length()));
        List<String> bindings;
        try (Stream<Path> files = Files.walk(classes)) {
            bindings = files.map(file -> classes.relativize(file).toString())
                    .filter(name -> name.contains("/databinding/") && name.endsWith("Binding.class") && !name.contains("$"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .filter(name -> !name.equals("com.dalveren.bke.lib.compactmodule.databinding.PasswordVerifyViewBinding"))
                    .collect(Collectors.toList());
        }
        StringBuilder failed = new StringBuilder();
        for (String name : bindings) {
            Class<?> binding = Class.forName(name);
            Method inflate = null;
            for (Method method : binding.getMethods()) {
                int count = method.getParameterCount();
                if (method.getName().equals("inflate") && (count == 1 || count == 3)
                        && (inflate == null || count < inflate.getParameterCount())) {
                    inflate = method;
                }
            }
            if (inflate == null) {
                continue; // bound to a view that another layout includes
            }
            try {
                inflate.invoke(null, inflate.getParameterCount() == 1 ? new Object[]{inflater}
                        : new Object[]{inflater, new FrameLayout(activity), false});
            } catch (InvocationTargetException e) {
                failed.append(name).append(": ").append(e.getCause()).append('\n');
            }
        }
        assertTrue(bindings.size() > 40);
        assertEquals("", failed.toString());
    }
}
