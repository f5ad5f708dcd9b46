// Stand-in for the aurora liveness engine's native library (its name is hidden; not part of this
// project and not loadable on this JVM): the native methods of LivenessCheckProcessor call it. Like
// the native engine it reaches the processor's listener, frame bank, context and id generator and
// the faces' members by name (so it compiles without the project's classes). It
// checks each frame's faces (one face, near enough, centred, facing the camera), then flashes four
// colours in a random order over the next good frames, captures the frame at each colour and
// reports success; a bad frame during the flashes restarts them, and a check that has not
// finished 15 s (frame time) after its first frame reports time expired.
package com.dalveren.livenesscheckaurora.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The engine instances, by the pointer handed to the processor.
 */
final class AuroraNative {
    static final int STATE_NO_FACE = 0;
    static final int STATE_NOT_FRONTAL = 1;
    static final int STATE_TOO_FAR = 2;
    static final int STATE_TOO_CLOSE = 3;
    static final int STATE_NOT_CENTERED = 9;
    static final int STATE_CHECKING = 10;
    static final int STATE_PROCESSING = 11;
    static final int STATE_RESTART = 12;
    static final int STATE_MULTIPLE_FACES = 13;
    static final int RESULT_SUCCESS = 0;
    static final int RESULT_TIME_EXPIRED = 3;
    static final int FRAMES_PER_COLOR = 3;
    static final long TIME_LIMIT_MS = 15000;

    private static final Map<Long, Engine> ENGINES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);

    /** One check. */
    private static final class Engine {
        String uuid;
        final List<Integer> colors = new ArrayList<>();
        int state = -1;
        int step;
        long firstFrameTime = -1;
        boolean finished;
    }

    private AuroraNative() {
    }

    static long createInstance(String eventId) {
        long pointer = NEXT_POINTER.getAndIncrement();
        Engine engine = new Engine();
        for (int color = 0; color < 4; color++) {
            engine.colors.add(color);
        }
        Collections.shuffle(engine.colors);
        ENGINES.put(pointer, engine);
        return pointer;
    }

    static void destroyInstance(long pointer) {
        ENGINES.remove(pointer);
    }

    static void receiveDetection(Object processor, long pointer, SparseArray<?> faces) {
        Engine engine = ENGINES.get(pointer);
        Listener listener = Listener.of(processor);
        if (engine == null || engine.finished || listener == null) {
            return;
        }
        if (engine.uuid == null) {
            engine.uuid = (String) call(processor, processor.getClass(), "generateUUID");
            listener.send("onGeneratedUUID", engine.uuid);
        }
        Object bank = field(processor, "mFrameBank");
        long time = (Long) call(bank, bank.getClass(), "getFrameTimeStamp");
        Bitmap frame = (Bitmap) call(bank, bank.getClass(), "getFrame");
        if (engine.firstFrameTime < 0) {
            engine.firstFrameTime = time;
        } else if (time - engine.firstFrameTime > TIME_LIMIT_MS) {
            finish(engine, listener, RESULT_TIME_EXPIRED);
            return;
        }
        int problem = judge(faces, frame);
        if (problem >= 0) {
            int state = engine.step > 0 ? STATE_RESTART : problem;
            engine.step = 0;
            if (state != engine.state) {
                engine.state = state;
                listener.send("onColorChange", -1);
                listener.send("onStateChanged", state);
            }
            return;
        }
        if (engine.step == 0) {
            engine.state = STATE_CHECKING;
            listener.send("onStateChanged", STATE_CHECKING);
        }
        if (engine.step % FRAMES_PER_COLOR == 0) {
            int index = engine.step / FRAMES_PER_COLOR;
            listener.send("onColorChange", engine.colors.get(index));
            File image = capture((Context) field(processor, "mContext"), frame, engine.uuid, index);
            if (image != null) {
                listener.send("onSaveCaptureImage", image);
            }
        }
        engine.step++;
        if (engine.step == engine.colors.size() * FRAMES_PER_COLOR) {
            finish(engine, listener, RESULT_SUCCESS);
        }
    }

    private static void finish(Engine engine, Listener listener, int result) {
        engine.finished = true;
        listener.send("onColorChange", -1);
        listener.send("onStateChanged", STATE_PROCESSING);
        listener.send("onResult", result, engine.uuid);
    }

    /** The guidance state of a bad frame, or -1 for one good face. */
    private static int judge(SparseArray<?> faces, Bitmap frame) {
        if (faces == null || faces.size() == 0 || frame == null) {
            return STATE_NO_FACE;
        }
        if (faces.size() > 1) {
            return STATE_MULTIPLE_FACES;
        }
        Object face = faces.valueAt(0);
        RectF box = (RectF) call(face, face.getClass(), "getBoundingBox");
        float width = box.width() / frame.getWidth();
        if (width < 0.2f) {
            return STATE_TOO_FAR;
        }
        if (width > 0.9f) {
            return STATE_TOO_CLOSE;
        }
        if (Math.abs(box.centerX() / frame.getWidth() - 0.5f) > 0.2f
                || Math.abs(box.centerY() / frame.getHeight() - 0.5f) > 0.2f) {
            return STATE_NOT_CENTERED;
        }
        if (Math.abs((Float) call(face, face.getClass(), "getYaw")) > 20
                || Math.abs((Float) call(face, face.getClass(), "getPitch")) > 20) {
            return STATE_NOT_FRONTAL;
        }
        return -1;
    }

    private static File capture(Context context, Bitmap frame, String uuid, int index) {
        File file = new File(context.getCacheDir(), "aurora_" + uuid + "_" + index + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the public method of type (found by name) on target. */
    private static Object call(Object target, Class<?> type, String name, Object... args) {
        for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no method " + name + " in " + type);
    }

    /** The processor's listener, called through its declared interface. */
    private static final class Listener {
        private final Object target;
        private final Class<?> type;

        private Listener(Object target, Class<?> type) {
            this.target = target;
            this.type = type;
        }

        static Listener of(Object processor) {
            try {
                Field field = processor.getClass().getDeclaredField("checkListener");
                field.setAccessible(true);
                Object target = field.get(processor);
                return target == null ? null : new Listener(target, field.getType());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        void send(String name, Object... args) {
            call(target, type, name, args);
        }
    }
}
