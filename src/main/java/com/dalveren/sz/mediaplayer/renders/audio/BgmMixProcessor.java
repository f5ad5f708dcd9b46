/*
 * Inserts a stage into an ExoPlayer audio chain that blends a background-music track into the
 * played audio. A worker decodes the music file and pushes its PCM back through the listener
 * callbacks, which scale it and hand it to an FFmpeg mixer. queueInput feeds the main audio to the
 * same mixer, lets the worker advance one step, then takes the mixed result as output; with no
 * worker it copies the input straight through. Setup, volume and restart requests travel as
 * handler messages, and the handler exists only after onConfigure, so earlier requests are
 * dropped.
 */
package com.dalveren.sz.mediaplayer.renders.audio;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;
import com.dalveren.sz.ffmpeg.FfmpegAudioMixer;
import com.dalveren.sz.mediasdk.medianative.SSZMediaNativeUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class BgmMixProcessor extends BaseAudioProcessor implements AudioOutputListener {

    private final static int SINGLE_LOOP = 1;
    /**
     * Created lazily in onConfigure and kept across resets; while it is null, every send method
     * silently drops its request.
     */
    private Handler messageHandler;
    private AudioWorker bgmDecoder;
    private FfmpegAudioMixer mixer;
    /**
     * Percentages where 100 leaves samples untouched and skips the native scaling call. bgmVolume
     * scales the main input in queueInput, while mixVolume scales the frames the worker delivers.
     */
    private int bgmVolume = 100;
    private int mixVolume = 100;
    private ByteBuffer mixBuffer;
    private int sampleRateHz;
    private int channelCount;
    private int encoding;

    public static class MessageHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep a discarded processor alive.
         */
        private WeakReference<BgmMixProcessor> ownerRef;

        public MessageHandler(BgmMixProcessor owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BgmMixProcessor owner = ownerRef.get();
            if (owner != null) {
                // Codes match the send methods: 1 and 2 carry a volume in arg1, 3 carries the
                // AudioSegment in obj, and 4 restarts the music.
                switch (msg.what) {
                    case 1:
                        owner.bgmVolume = msg.arg1;
                        break;
                    case 2:
                        owner.mixVolume = msg.arg1;
                        break;
                    case 3:
                        owner.prepareBgm((AudioSegment) msg.obj);
                        break;
                    case 4:
                        owner.pumpBgm();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public int getSampleRate() {
        return this.sampleRateHz;
    }

    public int getEncoding() {
        return this.encoding;
    }

    @Override
    public void onFrameAvailable(long data, int size, long pts, int sampleRate, int channel) {
        // Decoded music arrives as a native address; it is scaled in place, then queued with the
        // decoder's own sample rate, whereas queueInput passes 0.
        if (mixVolume != 100) {
            SSZMediaNativeUtils.directAddressSetVolume(data, size, mixVolume, channel);
        }
        if (mixer != null) {
            mixer.dequeueInputAddress(data, size, sampleRate);
        }
    }

    @Override
    public void onFlush() {
        super.onFlush();
        Log.d("BGM_MIX", "onFlush");
    }

    @Override
    public void onQueueEndOfStream() {
        super.onQueueEndOfStream();
        Log.d("BGM_MIX", "onQueueEndOfStream");
    }

    @Override
    public void onReset() {
        super.onReset();
        // Frees the worker and mixer so the processor falls back to passthrough until a new
        // segment is sent; the handler survives the reset.
        releaseResources();
        Log.d("BGM_MIX", "onReset!");
    }

    @Override
    public ByteBuffer getOutput() {
        return super.getOutput();
    }

    @Override
    public void onBufferAvailable(ByteBuffer data, MediaCodec.BufferInfo info, int sampleRate, int channel) {
        if (mixVolume != 100) {
            // Buffer-based worker output uses the same scaling, limited to the region given by the
            // buffer info's offset and size.
            SSZMediaNativeUtils.directBufferSetVolume(data, info.offset, info.size, mixVolume, channel);
        }
        mixer.dequeueInputBuffer(data, info.offset, info.size, sampleRate);
        //流结束标志
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            // At end of stream an extra call with a null buffer and size -1 is passed to the
            // mixer.
            mixer.dequeueInputBuffer(null, 0, -1, sampleRate);
        }
    }


    public int getChannelCount() {
        return channelCount;
    }

    @Override
    protected AudioFormat onConfigure(AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        if (messageHandler == null) {
            // The no-argument Handler constructor binds to the looper of the calling thread, so
            // queued requests run on the thread that configured the processor.
            messageHandler = new MessageHandler(this);
        }
        sampleRateHz = inputAudioFormat.sampleRate;
        channelCount = inputAudioFormat.channelCount;
        encoding = inputAudioFormat.encoding;
        // The format passes through unchanged because the mixer is set up to output exactly this
        // rate, channel count and encoding.
        return inputAudioFormat;
    }

    public void sendPumpMessage() {
        if (messageHandler != null) {
            Message message = messageHandler.obtainMessage(4);
            message.sendToTarget();
        }
    }

    public void sendSetBgmMessage(AudioSegment audioSegment) {
        if (messageHandler != null) {
            Message message = messageHandler.obtainMessage(3, audioSegment);
            message.sendToTarget();
        }
    }

    // Tries the preferred decoder first and falls back to the other one.
    private void prepareBgm(AudioSegment audioSegment) {
        // A null segment or an empty path removes the music, leaving queueInput in passthrough
        // mode.
        if (audioSegment == null || TextUtils.isEmpty(audioSegment.path)) {
            releaseResources();
            return;
        }
        // The old worker and mixer are freed first, so at most one pair exists at a time.
        releaseResources();

        // A true enabled flag tries the reencoding worker first and a false one tries the
        // MediaCodec worker first; if both fail to prepare, both fields stay null.
        if (audioSegment.enabled) {
            if (!startFfmpegBgm(audioSegment)) {
                startMediaCodecBgm(audioSegment);
            }
        } else {
            if (!startMediaCodecBgm(audioSegment)) {
                startFfmpegBgm(audioSegment);
            }
        }
    }

    private boolean startFfmpegBgm(AudioSegment audioSegment) {
        // Each start resets both volumes to 100, so earlier volume messages do not carry over to a
        // new track.
        bgmVolume = 100;
        mixVolume = 100;
        // Unlike the decode worker, this one is also given the processor's rate and channel count.
        AudioWorker decoder = new AudioReencodeWorker(audioSegment.path, this, SINGLE_LOOP,
                Long.MAX_VALUE, audioSegment.startUs, audioSegment.endUs,
                sampleRateHz, channelCount);
        if (decoder.prepare()) {
            // The mixer is created only after prepare succeeds, so a non-null bgmDecoder implies a
            // non-null mixer. Its inputs are the processor format and the worker's reported
            // format, and its output is the processor format.
            mixer = new FfmpegAudioMixer();
            mixer.initMixer(sampleRateHz, channelCount, AudioCodecMapper.mapSampleFormat(encoding), 100,
                    decoder.getSampleRate(), decoder.getChannelCount(), AudioCodecMapper.mapPcmEncoding(decoder.getPcmEncoding()), 100, sampleRateHz,
                    channelCount, AudioCodecMapper.mapSampleFormat(encoding));
            bgmDecoder = decoder;
            Log.d("BGM_MIX", "setBgm:" + audioSegment.path + " use Ffmpeg sucess");
            return true;
        }
        Log.d("BGM_MIX", "setBgm:" + audioSegment.path + " use Ffmpeg failed");
        return false;
    }

    private boolean startMediaCodecBgm(AudioSegment audioSegment) {
        bgmVolume = 100;
        mixVolume = 100;
        AudioWorker decoder = new AudioDecodeWorker(audioSegment.path, this, SINGLE_LOOP,
                Long.MAX_VALUE, audioSegment.startUs, audioSegment.endUs);
        if (decoder.prepare()) {
            mixer = new FfmpegAudioMixer();
            mixer.initMixer(sampleRateHz, channelCount, AudioCodecMapper.mapSampleFormat(encoding), 100,
                    decoder.getSampleRate(), decoder.getChannelCount(), AudioCodecMapper.mapPcmEncoding(decoder.getPcmEncoding()), 100, sampleRateHz,
                    channelCount, AudioCodecMapper.mapSampleFormat(encoding));
            bgmDecoder = decoder;
            Log.d("BGM_MIX", "setBgm:" + audioSegment.path + " use MediaCodec sucess");
            return true;
        }
        Log.d("BGM_MIX", "setBgm:" + audioSegment.path + " use MediaCodec failed");
        return false;
    }

    private void pumpBgm() {
        if (this.bgmDecoder != null) {
            // Restarts the worker from its segment start, as requested by message 4.
            this.bgmDecoder.seekToStart();
        }
    }

    // Mixes the incoming track with the background music when one is set, otherwise passes it through.
    @Override
    public void queueInput(ByteBuffer inBuffer) {
        int position = inBuffer.position();
        int limit = inBuffer.limit();
        // With position 1024 and limit 4096, size is 3072 bytes.
        int size = limit - position;
        if (size == 0) {
            return;
        }
        if (bgmVolume != 100) {
            SSZMediaNativeUtils.directBufferSetVolume(inBuffer, position, size, bgmVolume, AudioCodecMapper.mapPcmEncodingFlags(encoding));
        }
        if (bgmDecoder != null) {
            if (size > 0) {
                mixer.dequeueInputBuffer(inBuffer, position, size, 0);
                // This step can deliver music frames through the callbacks before the mixed output
                // is read.
                bgmDecoder.processStep();
            }
            // The buffer is sized to limit rather than size; its real length comes from mixSize,
            // since the mixed output need not match the input length.
            ByteBuffer outputBuffer = replaceOutputBuffer(limit);
            int mixSize = mixer.dequeueOutputBuffer(outputBuffer, 0);
            outputBuffer.position(0);
            outputBuffer.limit(mixSize);
        } else {
            mixBuffer = replaceOutputBuffer(size);
            // In passthrough, 3072 input bytes are copied; flip leaves position 0 and limit 3072.
            mixBuffer.put(inBuffer);
            mixBuffer.flip();
        }
        // Marks the whole input as consumed, as the processor contract expects.
        inBuffer.position(limit);
    }

    @Override
    public boolean isActive() {
        // Reported active even with no music set, so audio keeps flowing through this stage and a
        // later segment message can take effect.
        return true;
    }

    private void releaseResources() {
        if (bgmDecoder != null) {
            bgmDecoder.release();
            bgmDecoder = null;
        }
        if (mixer != null) {
            mixer.release();
            mixer = null;
        }
    }

    public void sendBgmVolumeMessage(int volume) {
        if (messageHandler != null) {
            // The volume travels in arg1, and the handler copies it into bgmVolume.
            Message message = messageHandler.obtainMessage(1, volume, 0);
            message.sendToTarget();
        }
    }

    public void sendMixVolumeMessage(int volume) {
        if (messageHandler != null) {
            Message message = messageHandler.obtainMessage(2, volume, 0);
            message.sendToTarget();
        }
    }

}
