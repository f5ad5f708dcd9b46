package com.dalveren.bke.digitalbank.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.compactmodule.rn.ui.pdf.PdfFrameLayout;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.views.textinput.ReactEditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * Views that JavaScript makes on the main page's React root through the app's React instance: a
 * text input whose decimals GATextInput limits, and the PDF view (DBExtendPdfViewManager) whose
 * command clears its cached statements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class RNViewsStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void textInputAndPdfViewAnswerJavaScript() throws Exception {
        Activity home = AppRun.start();
        ReactRootView root = AppRun.find(home.getWindow().getDecorView(), ReactRootView.class);
        CatalystInstanceImpl js = AppRun.react();
        js.callNativeModule("UIManager", "createView", JavaOnlyArray.of(501, "AndroidTextInput", root.getRootViewTag(), JavaOnlyMap.of()));
        js.callNativeModule("UIManager", "setChildren", JavaOnlyArray.of(root.getRootViewTag(), JavaOnlyArray.of(501)));
        js.callNativeModule("GATextInput", "limitDecimalPoint", JavaOnlyArray.of(501, "{\"limitSymbol\":\".\",\"limitPoint\":2}"));
        AppRun.idle(100);
        ReactEditText amount = AppRun.find(root, ReactEditText.class);
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        amount.setText("1200");
        assertEquals("1200", amount.getText().toString());

        js.callNativeModule("UIManager", "createView", JavaOnlyArray.of(601, "GAPDF", root.getRootViewTag(), JavaOnlyMap.of()));
        js.callNativeModule("UIManager", "setChildren", JavaOnlyArray.of(root.getRootViewTag(), JavaOnlyArray.of(601)));
        AppRun.idle(100);
        PdfFrameLayout pdf = AppRun.find(root, PdfFrameLayout.class);
        File statements = new File(RuntimeEnvironment.getApplication().getFilesDir(), "e-statement/" + pdf.hashCode());
        assertTrue(statements.mkdirs());
        Files.write(new File(statements, "2026-03.pdf").toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        js.callNativeModule("UIManager", "dispatchViewManagerCommand", JavaOnlyArray.of(601, 0, JavaOnlyArray.of()));
        AppRun.idle(100);
        assertFalse(statements.exists());
    }
}
