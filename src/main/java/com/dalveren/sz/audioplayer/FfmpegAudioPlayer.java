/*
 * Plays the audio track of a file by reading compressed samples with an extractor and queueing
 * them into an SZFfmpegAudio decoder, which calls back onAudioFrame with decoded frames that are
 * written directly to an AudioTrackSink. prepare() reads the track format, allocates a reusable
 * input buffer, and creates the decoder and sink at the source's own rate and channel count; most
 * other methods dereference these, so prepare() must succeed first. Each feed() call queues at
 * most one sample while under about 128 ms of audio is pending, then drains the sink. At the end
 * of the data the extractor rewinds when looping.
 */
package com.dalveren.sz.audioplayer;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.videorecorder.utils.MediaUtils;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.DeviceWhitelist;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.internal.audioplay.AudioTrackSink;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FfmpegAudioPlayer
    implements SZFfmpegAudio.ISZFfmpegAuidoCallback, AudioPlayer {

  private final static String TAG = "SSZAudioFfmpegPlayer";
  private final static boolean debugEnabled = false;
  private final String sourcePath;
  private final ThreadedAudioPlayer.PlayerListener listener;
  private MediaExtractorWrapper extractor;
  private boolean looping;

  private SZFfmpegAudio ffmpegAudio;
  private AudioTrackSink audioOutput;

  /**
   * Direct, native-order buffer reused for every sample; sized from KEY_MAX_INPUT_SIZE, or 64 KiB
   * when the format lacks it.
   */
  private ByteBuffer inputBuffer;
  private int trackIndex;
  private int bytesPerMs;
  private boolean inputEnded = false;

  /**
   * Source format fields set in prepare(); -1 until then. The output copies equal the input
   * values, so the decoder does not change rate or channel count.
   */
  public int channelCount = -1;
  public int outputChannelCount = -1;
  public int pcmEncoding = -1;
  public int outputPcmEncoding = -1;
  public int sampleRate;
  public int outputSampleRate;

  public FfmpegAudioPlayer(String path, ThreadedAudioPlayer.PlayerListener listener, boolean loop) {
    this.sourcePath = path;
    this.listener = listener;
    this.looping = loop;
  }

  /**
   * Only these two MIME types map to a name; any other gives null, which makes
   * createFfmpegDecoder() return null and prepare() fail. A null MIME string throws in the switch.
   */
  public static String extensionForMime(String mimeType) {
    switch (mimeType) {
      case "audio/mpeg":
        return "mp3";
      case "audio/mp4a-latm":
        return "aac";
      default:
        return null;
    }
  }

  /**
   * A negative sample size (no sample) is skipped. When advance() fails, a looping player seeks to
   * time 0 in SEEK_TO_PREVIOUS_SYNC mode and clears inputEnded again. The listener's onPause fires
   * in both cases.
   */
  private void queueInput() {
    if (!inputEnded) {
      int sampleSize = extractor.readSampleData(inputBuffer, 0);
      long presentationTimeUs = extractor.getSampleTime();
      if (sampleSize >= 0) {
        ffmpegAudio.queueInputBuffer(inputBuffer,0, sampleSize,presentationTimeUs,extractor.getSampleFlags());
      }

      if (!extractor.advance()) {
        inputEnded = true;
        if(looping) {
          extractor.seekTo(0,0);
          inputEnded = false;
        }

        if (null != this.listener) {
          this.listener.onPause();
        }
      }
    }
  }

  private void flushAudio() {
    if (null != audioOutput) {
      audioOutput.drainPending();
    }
  }

  /**
   * The callback is set and any "csd-0" codec-specific data is passed before start(), so the
   * decoder is configured before frames arrive.
   */
  private SZFfmpegAudio createFfmpegDecoder(MediaFormat format, int targetSampleRate, int targetChannelCount) throws IOException {
    String extension = extensionForMime(format.getString(MediaFormat.KEY_MIME));
    if (TextUtils.isEmpty(extension)) {
      return null;
    }
    SZFfmpegAudio ffmpegAudio = new SZFfmpegAudio(extension, targetSampleRate, targetChannelCount);
    ffmpegAudio.setCallback(this);

    ByteBuffer sps = format.getByteBuffer("csd-0");
    if (null != sps) {
      ffmpegAudio.setInitialData(sps);
    }
    ffmpegAudio.start();
    return ffmpegAudio;
  }

  /**
   * The decoder is flushed but the extractor position and inputEnded are kept; the sink is flushed
   * only when it is not playing.
   */
  public void flush() {
    if(null != audioOutput && audioOutput.getPlayState() != AudioTrack.PLAYSTATE_PLAYING ) {
      audioOutput.flush();
    }
    ffmpegAudio.flush();
  }

  @Override
  public long getCurrentPosition() {
    return audioOutput.getLastWrittenPtsUs();
  }

  @Override
  public boolean isEnded() {
    // No separate output flag: the player counts as ended once input is exhausted and the sink has
    // drained. When looping, inputEnded is cleared again right away, so this stays false.
    return inputEnded && audioOutput.isDrained();
  }

  @Override
  public void onAudioFrame(long buffer, int size, long presentationTimeUs, int flags) {
    // Each decoded frame is written from offset 0 with its timestamp passed unchanged; the flags
    // are ignored.
    audioOutput.writeDirect(buffer, 0, size,presentationTimeUs);
  }

  /**
   * Only logs; the sink keeps the format chosen in prepare().
   */
  @Override
  public void onAudioOutputFormatChange(int sampleRate, int channelCount) {
    Log.d("ALEXIS" , "AudioOutputFormatChange:" + sampleRate + " channelCount:" + channelCount );
  }

  @Override
  public void release() {
    try {
      if (null != extractor) {
        extractor.release();
        extractor = null;
      }
      if (null != ffmpegAudio) {
        ffmpegAudio.stop();
        ffmpegAudio.release();
        ffmpegAudio = null;
      }

      if (null != audioOutput) {
        audioOutput.requestStop();
        audioOutput.release();
        audioOutput = null;
      }
    } catch (Exception e) {
      Log.d(TAG, "AudioCopyWorker release error!");
    }
  }

  @Override
  public void seekTo(long positionMS) {
    if (null != audioOutput) {
      boolean wasPlaying = audioOutput.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
      if (wasPlaying) {
        audioOutput.pause();
      }
      audioOutput.flush();
      if (wasPlaying) {
        audioOutput.startPlayback();
      }
    }
    if (null != ffmpegAudio) {
      ffmpegAudio.flush();
    }

    if (extractor != null) {
      inputEnded = false;
      extractor.seekTo(TimeUnit.MILLISECONDS.toMicros(positionMS), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      if(null != listener) {
        listener.onStart();
      }
    }
  }

  @Override
  public boolean prepare() {

    try {
      extractor = new MediaExtractorWrapper(DeviceWhitelist.isDeviceInList());
      extractor.setDataSource(sourcePath);
      trackIndex = MediaUtils.selectAudioTrack(extractor);
      if (trackIndex < 0) {
        if (null != this.listener) {
          this.listener.onComplete();
        }
        return false;
      }

      MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
      if (null == trackFormat) {
        if (null != this.listener) {
          this.listener.onComplete();
        }
        return false;
      }

      channelCount = trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
      // Falls back to 16-bit PCM when the format gives no encoding.
      pcmEncoding = trackFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)
          ? trackFormat.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;
      sampleRate = trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

      outputChannelCount = channelCount;
      outputPcmEncoding = pcmEncoding;
      outputSampleRate = sampleRate;

      inputBuffer = ByteBuffer.allocateDirect(trackFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
          ? trackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
          : 64 * 1024 /*Bytes*/).order(ByteOrder.nativeOrder());

      ffmpegAudio = createFfmpegDecoder(trackFormat, outputSampleRate, outputChannelCount);
      if (ffmpegAudio == null) {
        if (null != this.listener) {
          this.listener.onComplete();
        }
        return false;
      }

      // Example: 44100 Hz mono gives frameSize 2 and bytesPerMs 88 (88.2 truncated); the sink's
      // third argument is then 88 * 1024 = 90112 bytes, about 1024 ms of audio.
      int frameSize = 2 * outputChannelCount;
      bytesPerMs = frameSize * outputSampleRate / 1000;
      audioOutput = new AudioTrackSink(outputSampleRate, outputChannelCount, bytesPerMs * 1024);
      audioOutput.startPlayback();
      return true;

    } catch (Exception e) {
      Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
      if (null != this.listener) {
        this.listener.onComplete();
      }
      return false;
    }
  }

  @Override
  public void setLooping(boolean looping) {
    this.looping = looping;
  }

  @Override
  public void setVolume(float volume) {
    if (null != audioOutput) {
      audioOutput.setVolume(volume);
    }
  }

  public void feed() {
    // decode more only while the sink holds less than about 128 ms of audio
    if (audioOutput.getPendingBytes() < bytesPerMs * 128) {
      queueInput();
    }
    flushAudio();
  }

}
