package com.dalveren.sz.graphics;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

/**
 * A linked shader program. Programs are remembered per GL thread, so a worker can drop all of
 * its programs with {@link #releaseContext()} before it destroys its context.
 */
public class GraphicsContext {

    private static final ThreadLocal<List<GraphicsContext>> PROGRAMS = ThreadLocal.withInitial(ArrayList::new);

    private int program;

    private GraphicsContext(int program) {
        this.program = program;
    }

    /**
     * Compiles and links the two shaders on the current GL thread.
     */
    public static GraphicsContext create(String vertexSource, String fragmentSource) {
        GraphicsContext context = new GraphicsContext(GlUtils.createProgram(vertexSource, fragmentSource));
        PROGRAMS.get().add(context);
        return context;
    }

    /**
     * Deletes every program this thread created and has not released yet.
     */
    public static void releaseContext() {
        List<GraphicsContext> programs = PROGRAMS.get();
        for (GraphicsContext context : new ArrayList<>(programs)) {
            context.release();
        }
        programs.clear();
    }

    public int getProgram() {
        return program;
    }

    public void begin() {
        GLES20.glUseProgram(program);
    }

    public void end() {
        GLES20.glUseProgram(0);
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(program, name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        PROGRAMS.get().remove(this);
    }
}
