package com.dalveren.navigator.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the screen-name processor through javac, as the main compile does, and loads the map
 * class it generates the way NavigatorManager does: by its module-prefixed name.
 */
public class NavigatorMapProcessorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void generatesTheModuleMapOfAnnotatedScreens() throws Exception {
        Path out = compileScreen("HomeScreen", "home_page");

        String generated = read(out.resolve("com/dalveren/navigator/CartNavigatorMap.java").toFile());
        assertTrue(generated, generated.contains("HOME_PAGE = \"home_page\""));
        try (URLClassLoader loader = new URLClassLoader(new URL[] {out.toUri().toURL()},
                getClass().getClassLoader())) {
            Class<?> map = loader.loadClass("com.dalveren.navigator.CartNavigatorMap");
            Method get = map.getMethod("getNavigatorMap");
            Map<?, ?> screens = (Map<?, ?>) get.invoke(null);
            assertEquals(loader.loadClass("a.b.HomeScreen"), screens.get("home_page"));
        }
    }

    @Test
    public void aScreenNameThatIsNoJavaNameStillGivesACompilingMap() throws Exception {
        Path out = compileScreen("CartScreen", "cart-page");

        try (URLClassLoader loader = new URLClassLoader(new URL[] {out.toUri().toURL()},
                getClass().getClassLoader())) {
            Map<?, ?> screens = (Map<?, ?>) loader.loadClass("com.dalveren.navigator.CartNavigatorMap")
                    .getMethod("getNavigatorMap").invoke(null);
            assertEquals(loader.loadClass("a.b.CartScreen"), screens.get("cart-page"));
        }
    }

    /** Compiles one screen class a.b.{@code className} named {@code screenName} with the processor. */
    private Path compileScreen(String className, String screenName) throws IOException {
        Path src = tmp.newFolder("src").toPath();
        Path out = tmp.newFolder("out").toPath();
        Path screen = src.resolve("a/b/" + className + ".java");
        Files.createDirectories(screen.getParent());
        Files.write(screen, ("package a.b;\n"
                + "@com.dalveren.navigator.annotation.ScreenName(\"" + screenName + "\")\n"
                + "public class " + className + " {}\n").getBytes(StandardCharsets.UTF_8));

        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager files = javac.getStandardFileManager(null, null, null)) {
            JavaCompiler.CompilationTask task = javac.getTask(null, files, null,
                    Arrays.asList("-d", out.toString(), "-classpath", System.getProperty("java.class.path"),
                            "-AmoduleName=cart"),
                    null, files.getJavaFileObjects(screen.toFile()));
            task.setProcessors(Collections.singletonList(new NavigatorMapProcessor()));
            assertTrue(task.call());
        }
        return out;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
