package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.opengl.GLUtils;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.fragment.app.Fragment;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity;
import com.dalveren.sz.mediasdk.manager.ServerUrls;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaTemplatePreviewActivity;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZMediaTemplateFullscreenPreviewActivity;
import com.dalveren.sz.mediasdk.ui.fragment.SSZTemplatesFragment;
import com.dalveren.videorecorder.videoengine.view.SSZPreviewRendererView;
import com.dalveren.videorecorder.videoprocessor.ProcessCallback;
import com.dalveren.videorecorder.videoprocessor.VideoEnginePreviewProcessor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ph.seabank.seabank.AppRun;

/**
 * The media SDK's templates from the app's start: a page's web bridge "mediaSelect" asking for
 * templates (media type 4) opens the media screen on the camera's template tab, which lists the
 * CDN's templates; using one downloads its resources, the album's pictures fill its slots on the
 * full-screen preview, and the template preview draws them through the video engine on the
 * device's GL stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, shadows = {MediaTemplateStartTest.DeviceGlUtils.class,
    MediaTemplateStartTest.DeviceGl.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTemplateStartTest {

    /** The CDN's template list: a two-photo template and a three-photo one. */
    private static final String TEMPLATES = "{\"templates\":["
            + "{\"id\":\"trip\",\"name\":\"Trip\",\"desc\":\"Two photos with a fade\",\"zip\":\"trip.zip\",\"mediaType\":1,"
            + "\"slots\":[{\"rule\":{\"duration\":3000}},{\"rule\":{\"duration\":2000}}]},"
            + "{\"id\":\"party\",\"name\":\"Party\",\"desc\":\"Three photos\",\"zip\":\"party.zip\",\"mediaType\":1,"
            + "\"slots\":[{\"rule\":{\"duration\":1000}},{\"rule\":{\"duration\":1000}},{\"rule\":{\"duration\":1000}}]}]}";

    /** The template's fade between two pictures. */
    private static final String FADE = "precision mediump float;\nvarying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform vec4 v4Param1;\n"
            + "void main() {\n  gl_FragColor = mix(texture2D(inputImageTexture, textureCoordinate), "
            + "texture2D(inputImageTexture2, textureCoordinate), v4Param1.x);\n}\n";

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /** The device's GL upload of a picture into a texture: the pictures the engine drew. */
    @Implements(GLUtils.class)
    public static class DeviceGlUtils {
        static final List<Integer> UPLOADED = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            UPLOADED.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        }
    }

    /** The device's GL: the shader programs the engine compiled. */
    @Implements(android.opengl.GLES20.class)
    public static class DeviceGl extends org.robolectric.shadows.ShadowGLES20 {
        static final List<String> SHADERS = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            SHADERS.add(source);
        }
    }

    /**
     * Starts the app with the templates on the CDN, opens the live-chat page and sends it
     * "mediaSelect" for templates as the page's script does; returns the template tab, loaded.
     */
    private static SSZTemplatesFragment openTemplates() throws Exception {
        com.dalveren.sz.mediasdk.util.MediaOpenFlag.setFlag(true);
        // The media screen's album page reads the device's music for media type 4.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO);
        Activity home = MediaJobStartTest.startWithReact();
        AppRun.http("PUT", URI.create(ServerUrls.getTemplatesJsonUrl()).getPath(), TEMPLATES);
        AppRun.call("GALiveChat", "showLiveChatPage", 0, "{\"url\":\"https://chatbot.company.example/?from=help\"}");
        Activity chat = AppRun.show(AppRun.next(home));
        assertEquals(DefaultLiveChatActivity.class, chat.getClass());
        AppRun.bridge(chat, "mediaSelect", "{\"source\":0,\"mediaType\":4,\"bizIdForMediaSDK\":\"chat\","
                + "\"videoMiniDuration\":1,\"videoMaxDuration\":60,\"videoMaxSize\":30,\"maxSelectCount\":3,"
                + "\"videoCoverMaxWidthOrHeight\":0,\"videoCoverCompressionQuality\":0}");
        SSZMediaActivity picker = (SSZMediaActivity) AppRun.show(AppRun.next(chat));
        SSZTemplatesFragment tab = null;
        for (Fragment fragment : picker.cameraFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof SSZTemplatesFragment) {
                tab = (SSZTemplatesFragment) fragment;
            }
        }
        assertNotNull("the camera shows no template tab", tab);
        SSZTemplatesFragment shown = tab;
        AppRun.await(() -> shown.getView().findViewById(R.id.tv_use).isEnabled());
        return tab;
    }

    private static String text(SSZTemplatesFragment tab, int id) {
        return ((android.widget.TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theTemplateTabListsTheCdnTemplates() throws Exception {
        SSZTemplatesFragment tab = openTemplates();
        androidx.viewpager.widget.ViewPager pages = tab.getView().findViewById(R.id.vp_templates);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("Trip", text(tab, R.id.tv_title));
        assertEquals("Two photos with a fade", text(tab, R.id.tv_desc));
        pages.setCurrentItem(1);
        assertEquals("Party", text(tab, R.id.tv_title));
    }

    /** A zip of the named text files. */
    private static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void aTemplateFilledWithTwoAlbumPicturesIsDrawnByTheVideoEngine() throws Exception {
        Robolectric.buildContentProvider(MediaJobStartTest.MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        MediaJobStartTest.MediaStoreStandIn.ROWS.clear();
        MediaJobStartTest.picture("red.jpg", Color.RED);
        MediaJobStartTest.picture("blue.jpg", Color.BLUE);
        SSZTemplatesFragment tab = openTemplates();
        // The template's resources: a half-second fade between its two slots.
        AppRun.publish(URI.create(ServerUrls.getTemplateUrl() + "trip.zip").getPath(), zip(
                "Transition.xml", "<template><inputGroup order=\"0\"><transition order=\"0\" duration=\"500\" timestamp=\"0\">"
                        + "<action order=\"0\" begin=\"0\" end=\"500\" fShader=\"fade.glsl\"/></transition></inputGroup></template>",
                "Splice.xml", "<template/>",
                "Filter.xml", "<template/>",
                "config.json", "{}",
                "fade.glsl", FADE));
        Activity picker = tab.getActivity();
        tab.getView().findViewById(R.id.tv_use).performClick();
        AppRun.await(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Activity fill = AppRun.show(AppRun.next(picker));
        assertEquals(SSZMediaTemplateFullscreenPreviewActivity.class, fill.getClass());
        assertTrue(new File(com.dalveren.sz.mediasdk.file.MediaSDKFileUtils.getCachePath(picker, "template"), "trip/Transition.xml").exists());
        // Each select fills the next empty slot with the shown picture; next opens the preview.
        fill.findViewById(R.id.iv_unchecked).performClick();
        ((androidx.viewpager.widget.ViewPager) fill.findViewById(R.id.vp_preview)).setCurrentItem(1);
        fill.findViewById(R.id.iv_unchecked).performClick();
        AppRun.idle(100);
        assertTrue(fill.findViewById(R.id.tv_next).isEnabled());
        fill.findViewById(R.id.tv_next).performClick();
        AppRun.idle(100);
        Activity preview = AppRun.show(AppRun.next(fill));
        assertEquals(SSZMediaTemplatePreviewActivity.class, preview.getClass());
        // The window gives the preview its surface, as the device does once it is shown.
        SSZPreviewRendererView view = AppRun.find(preview.getWindow().getDecorView(), SSZPreviewRendererView.class);
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
        view.surfaceCreated(holder);
        view.surfaceChanged(holder, 1, 1080, 1920);
        AppRun.await(() -> DeviceGlUtils.UPLOADED.size() >= 2);
        // The engine uploaded the two pictures in slot order: red, then blue.
        assertEquals(2, DeviceGlUtils.UPLOADED.size());
        assertTrue(Integer.toHexString(DeviceGlUtils.UPLOADED.get(0)), Color.red(DeviceGlUtils.UPLOADED.get(0)) > 200);
        assertTrue(Integer.toHexString(DeviceGlUtils.UPLOADED.get(1)), Color.blue(DeviceGlUtils.UPLOADED.get(1)) > 200);
        // The fade between them is the template's own shader.
        assertTrue(DeviceGl.SHADERS.contains(FADE));
        // Leaving the preview ends the engine's threads.
        preview.finish();
        AppRun.idle(100);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(preview);
        AppRun.awaitNoThread(name -> name.endsWith("EglRenderer") || name.equals("VideoProcessMsgHandler"));
    }

    /** A released preview processor starts again on a new message thread and reports to its listener. */
    @Test
    public void aReleasedPreviewProcessorStartsAgain() throws Exception {
        List<Throwable> failures = Collections.synchronizedList(new ArrayList<>());
        ProcessCallback listener = (ProcessCallback) java.lang.reflect.Proxy.newProxyInstance(ProcessCallback.class.getClassLoader(),
                new Class<?>[] {ProcessCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onTranscodeFailed")) {
                        failures.add((Throwable) args[0]);
                    }
                    return null;
                });
        // Without an offline renderer each start reports its failure to the listener.
        VideoEnginePreviewProcessor processor = new VideoEnginePreviewProcessor.Builder()
                .setContext(RuntimeEnvironment.getApplication()).setListener(listener).build();
        processor.start();
        processor.release();
        AppRun.awaitNoThread(name -> name.equals("VideoProcessMsgHandler"));
        processor.start();
        assertEquals(2, failures.size());
        processor.release();
    }
}
