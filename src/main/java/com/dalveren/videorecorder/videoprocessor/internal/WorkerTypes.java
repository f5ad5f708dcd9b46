/*
 * Groups shared worker types: FrameQueue, a bounded hand-off of timed frames backed by a fixed
 * pool of direct buffers; TimedBuffer; two status constants; and CodecHolder, a plain holder of
 * codec objects. Classes and fields declared in an interface are implicitly static, so these are
 * used without an instance of WorkerTypes. In FrameQueue, a producer takes a pooled buffer, fills
 * it and enqueues it, and a consumer polls it and recycles it.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;

import com.dalveren.videorecorder.videoprocessor.InputSurface;
import com.dalveren.videorecorder.videoprocessor.VideoRenderer;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public interface WorkerTypes {

    class FrameQueue {

        /**
         * The same limit of 3 bounds both the pool and the queue, so a producer blocks in
         * takeBuffer once all three buffers are out, and in enqueueFrame once three frames are
         * waiting.
         */
        private static final int QUEUE_CAPACITY = 3;
        private final Object lock = new Object();
        // FourCC 'I420'
        private int format = 808596553;
        private LinkedBlockingQueue<TimedBuffer> frameQueue =
            new LinkedBlockingQueue<>(QUEUE_CAPACITY);
        private LinkedBlockingQueue<ByteBuffer> bufferPool =
            new LinkedBlockingQueue<>(QUEUE_CAPACITY);
        private volatile boolean finished = false;
        /**
         * Starts at 0, which matches neither STATUS_NONE nor STATUS_READY.
         */
        private volatile int status = 0;

        public void allocateBuffers(int capacity) {
            // Each call adds three buffers. Because the pool holds at most three, calling this
            // again before reset makes add throw IllegalStateException.
            for (int i = 0; i < QUEUE_CAPACITY; i++) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(capacity);
                bufferPool.add(buffer);
            }
        }

        public boolean isFinished() {
            return finished;
        }

        public void recycleBuffer(ByteBuffer buffer) {
            // clear resets position and limit, so the next producer fills the buffer from the
            // start.
            buffer.clear();
            buffer.position(0);
            try {
                bufferPool.put(buffer);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * The volatile write happens before notifyAll, so a thread woken in awaitReady sees the
         * new status.
         */
        public void setStatus(int status) {
            this.status = status;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        /**
         * The fast path avoids locking when the queue is already ready. Otherwise the thread waits
         * once, for at most 1 s, and reports whether the status became ready. On interrupt, the
         * thread's interrupt flag is set again.
         */
        public boolean awaitReady() {
            if (status == STATUS_READY) {
                return true;
            }
            synchronized (lock) {
                try {
                    lock.wait(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return status == STATUS_READY;
        }

        public void enqueueFrame(ByteBuffer buffer, long pts) {
            try {
                // Blocks while three frames are already queued. An interrupt drops the frame after
                // printing the stack trace.
                frameQueue.put(new TimedBuffer(buffer, pts));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Both queues are emptied, so allocateBuffers has to run again before buffers can be
         * taken.
         */
        public void reset() {
            frameQueue.clear();
            bufferPool.clear();
        }

        public int getFormat() {
            return format;
        }

        /**
         * Does not block; returns null when no frame is queued.
         */
        public TimedBuffer pollFrame() {
            return frameQueue.poll();
        }

        public void setFormat(int format) {
            this.format = format;
        }

        public void markFinished() {
            finished = true;
        }

        public ByteBuffer takeBuffer() {
            try {
                // Blocks until a buffer is recycled or allocated; returns null only if the thread
                // is interrupted while waiting.
                return bufferPool.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    class TimedBuffer {

        public final ByteBuffer buffer;
        public final long timestampUs;

        public TimedBuffer(ByteBuffer buffer, long timestampUs) {
            this.buffer = buffer;
            this.timestampUs = timestampUs;
        }
    }

    int STATUS_NONE = -1;
    int STATUS_READY = 1;

    /**
     * Plain mutable holder for an encoder, decoder, EGL surface, renderer and ready flag; its
     * accessors do no checks and no synchronization.
     */
    class CodecHolder {

        private MediaCodec encoder;
        private MediaCodec decoder;
        private InputSurface eglSurface;
        private boolean ready;
        private VideoRenderer renderer;

        public void setDecoder(MediaCodec decoder) {
            this.decoder = decoder;
        }

        public void setEncoder(MediaCodec encoder) {
            this.encoder = encoder;
        }

        public void setEglSurface(InputSurface eglSurface) {
            this.eglSurface = eglSurface;
        }

        public MediaCodec getDecoder() {
            return decoder;
        }

        public MediaCodec getEncoder() {
            return encoder;
        }

        public InputSurface getEglSurface() {
            return eglSurface;
        }

        public boolean isReady() {
            return ready;
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public void setRenderer(VideoRenderer renderer) {
            this.renderer = renderer;
        }

        public VideoRenderer getRenderer() {
            return renderer;
        }
    }

}
