/*
 * Plays the audio track of a file by passing extractor samples through a MediaCodec decoder and
 * writing the decoded PCM to an AudioTrackSink. prepare() must succeed first, since it creates the
 * extractor, the decoder and the index queues that every other method uses. Each feed() call runs
 * decodeFrames() while the sink holds little pending audio; this takes at most one free input and
 * one output index from the codec, queues them in linked lists, and drains both lists as far as
 * possible. The sink only exists after the decoder reports its output format. When the extractor
 * runs out of samples, it either rewinds to the start (looping) or queues an end-of-stream buffer.
 */
package com.dalveren.sz.audioplayer;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.internal.audioplay.AudioTrackSink;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class CodecAudioPlayer implements AudioPlayer {

  private final static String TAG = CodecAudioPlayer.class.getSimpleName();
  private final String sourcePath;
  private final ThreadedAudioPlayer.PlayerListener listener;
  private MediaExtractorWrapper extractor;
  private boolean looping;

  private MediaCodec codec;
  private AudioTrackSink audioOutput;

  /**
   * Arrays of codec buffers, indexed by the indices that dequeueInputBuffer and
   * dequeueOutputBuffer return; refreshed by refreshBuffers() and whenever the codec reports
   * INFO_OUTPUT_BUFFERS_CHANGED.
   */
  private ByteBuffer[] inputBuffers;
  private ByteBuffer[] outputBuffers;
  private MediaFormat trackFormat;
  private MediaFormat outputFormat;
  private int trackIndex;
  private boolean inputEnded;
  private boolean outputEnded;
  /**
   * PCM bytes per millisecond, assuming two bytes per sample per channel; set in prepare() and
   * used by feed() to limit how much audio is buffered.
   */
  private int bytesPerMs;
  /**
   * Input indices dequeued from the codec but not yet filled; an index stays here across calls
   * until a sample or end-of-stream is queued into it.
   */
  private LinkedList<Integer> inputIndexes;
  /**
   * Parallel queues: the head info always describes the head index, and renderOutput() removes
   * both heads together.
   */
  private LinkedList<Integer> outputIndexes;
  private LinkedList<MediaCodec.BufferInfo> outputBufferInfos;

  public CodecAudioPlayer(String path, ThreadedAudioPlayer.PlayerListener listener, boolean loop) {
    this.sourcePath = path;
    this.listener = listener;
    outputEnded = inputEnded = false;
    this.looping = loop;
  }

  /**
   * Returns true only when it consumed one decoded buffer, so decodeFrames() loops until the queue
   * is empty or end of stream is reached; once outputEnded is set, every later call returns false
   * at once.
   */
  private boolean renderOutput() {
    if (outputEnded || outputIndexes.isEmpty()) {
      return false;
    }

    Integer index = outputIndexes.peekFirst();
    MediaCodec.BufferInfo info = outputBufferInfos.peekFirst();

    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
      // end of stream reached, stop draining output
      outputEnded = true;
      return false;
    }

    if (null != audioOutput) {
      // Position and limit bound the valid PCM bytes; the timestamp is scaled by 1000, so 20000 µs
      // is passed as 20000000.
      ByteBuffer buffer = outputBuffers[index];
      buffer.position(info.offset);
      buffer.limit(info.offset + info.size);
      audioOutput.write(buffer,info.offset,info.size,info.presentationTimeUs * 1000);
    }
    // Returned to the codec only after the write has read it; false means it is not rendered to a
    // surface.
    codec.releaseOutputBuffer(index, false);
    outputIndexes.removeFirst();
    outputBufferInfos.removeFirst();
    return true;
  }

  /**
   * Queues at most one sample per call. It returns true only at the end of the samples, so
   * decodeFrames() calls it again: after a loop rewind it then reads the first sample, and after
   * end-of-stream it stops because inputEnded is set. A sample from another track, or an empty
   * read, returns false and keeps the index for the next call.
   */
  private boolean queueInput()  throws MediaCodec.CryptoException, IllegalStateException {
    if (inputEnded || inputIndexes.isEmpty()) {
      return false;
    }

    int inputBufIndex = inputIndexes.peekFirst().intValue();
    ByteBuffer buffer = inputBuffers[inputBufIndex];

    int trackIndex = extractor.getSampleTrackIndex();
    int sampleSize = 0;
    long presentationTimeUs = 0;
    if (trackIndex == this.trackIndex) {
      sampleSize = extractor.readSampleData(buffer, 0);
      presentationTimeUs = extractor.getSampleTime();
      int flags = extractor.getSampleFlags();
      if (sampleSize > 0) {
        codec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, flags);
        inputIndexes.removeFirst();
        extractor.advance();
        return false;
      }
    } else if (trackIndex < 0) {
      // no more samples: restart from the beginning or mark the input as ended
      if(looping) {
        // Rewind to the start; the free index stays at the head of the queue so the next call
        // fills it with the first sample.
        extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      } else {
        if (null != this.listener) {
          this.listener.onPause();
        }
        // A zero-length buffer carrying only the end-of-stream flag, so the decoder can emit its
        // last frames and then an end-of-stream output.
        codec.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        inputIndexes.removeFirst();
        inputEnded = true;
      }
      return true;
    }
    return false;
  }

  /**
   * Creates and starts the sink from the decoder's output format; if the channel count or rate is
   * outside the accepted set, playback keeps decoding but writes nothing.
   */
  private void onOutputFormatChanged() {
    String format = outputFormat.getString(MediaFormat.KEY_MIME);
    Log.d(TAG,"CodecState::onOutputFormatChanged " + format);

    if (format.startsWith("audio/")) {

      int channels = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
      int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
      Log.d(TAG,"CodecState::onOutputFormatChanged Audio"
          + " sampleRate:" + sampleRate + " channels:" + channels);

      // The sink is created only for 1, 2 or 6 channels (the ones AudioTrackSink takes) and 8 to
      // 128 kHz; otherwise audioOutput stays null and decoded output is not written.
      if ((channels == 1 || channels == 2 || channels == 6) &&  sampleRate >= 8000 && sampleRate <= 128000) {
        audioOutput = new AudioTrackSink(sampleRate, channels);
        audioOutput.startPlayback();
      }
    }
  }

  private void startAudioOutput() {
    if (null != audioOutput) {
      audioOutput.drainPending();
    }
  }

  private MediaCodec createDecoder(MediaFormat format) throws IOException {
    // Decoder chosen by the track's MIME type, configured with no surface, no crypto and flags 0,
    // and started so its buffers can be fetched at once.
    MediaCodec codec = MediaCodec.createDecoderByType(MediaUtils.getMimeType(format));
    codec.configure(format, null, null, 0);
    codec.start();
    return codec;
  }

  /**
   * The queued indices are cleared because codec.flush() takes back every dequeued buffer; the
   * ended flags reset so decoding resumes. The sink is flushed only while it is not playing.
   */
  public void flush() {

    inputIndexes.clear();
    outputIndexes.clear();
    outputBufferInfos.clear();
    inputEnded = false;
    outputEnded = false;
    if(null != audioOutput && audioOutput.getPlayState() != AudioTrack.PLAYSTATE_PLAYING ){
      audioOutput.flush();
    }
    codec.flush();
  }

  @Override
  public long getCurrentPosition() {
    // Returns the timestamp of the last written data rather than what has been heard; 0 before the
    // sink exists.
    return null != audioOutput ? audioOutput.getLastWrittenPtsUs() : 0;
  }

  @Override
  public boolean isEnded() {
    // True only after end-of-stream was queued, end-of-stream came out of the decoder, and the
    // sink (if any) has played everything.
    return inputEnded && outputEnded && (null == audioOutput || audioOutput.isDrained());
  }

  /**
   * Stops the sink before the codec, and stops the codec before releasing it; the extractor goes
   * last.
   */
  public void release() {
    if (null != audioOutput) {
      audioOutput.requestStop();
      audioOutput.release();
      audioOutput = null;
    }
    codec.stop();
    inputBuffers = null;
    outputBuffers = null;
    outputFormat = null;
    inputIndexes.clear();
    outputIndexes.clear();
    outputBufferInfos.clear();
    inputIndexes = null;
    outputIndexes = null;
    outputBufferInfos = null;

    codec.release();
    codec = null;

    extractor.release();
    extractor = null;
  }

  /**
   * Pause, flush and restart of the sink discards pre-seek PCM while keeping the play state.
   * Decoder buffers and queued indices are left alone; flush() handles those. Example: 1500 ms
   * becomes 1500000 µs, and the seek lands on the previous sync sample, possibly slightly earlier.
   */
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

    if (extractor != null) {
      extractor.seekTo(TimeUnit.MILLISECONDS.toMicros(positionMS), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      inputEnded = false;
      outputEnded = false;
      if(null != listener) {
        listener.onStart();
      }
    }
  }

  /**
   * Must run after the codec is started; also restarts the sink if one exists.
   */
  public void refreshBuffers() {
    inputBuffers = codec.getInputBuffers();
    outputBuffers = codec.getOutputBuffers();
    if (null != audioOutput) {
      audioOutput.startPlayback();
    }
  }

  @Override
  public boolean prepare() {
    try {
      extractor = new MediaExtractorWrapper(false);
      extractor.setDataSource(sourcePath);
      trackIndex = MediaUtils.selectAudioTrack(extractor);
      if (trackIndex >= 0) {
        trackFormat = extractor.getTrackFormat(trackIndex);

        if (null != trackFormat) {
          // Example: 48000 Hz stereo gives frameSize 4 and bytesPerMs 4 * 48000 / 1000 = 192.
          int frameSize = 2 * trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
          bytesPerMs = frameSize * trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) / 1000;
          codec = createDecoder(trackFormat);
          refreshBuffers();
        } else {
          if (null != this.listener) {
            this.listener.onComplete();
          }
          return false;
        }

        if (codec == null) {
          if (null != this.listener) {
            this.listener.onComplete();
          }
          return false;
        }

        // The queues are created only on success, so feed(), flush() and release() depend on a
        // successful prepare().
        inputIndexes = new LinkedList<>();
        outputIndexes = new LinkedList<>();
        outputBufferInfos =  new LinkedList<>();

        if (null != this.listener) {
          this.listener.onError();
        }
        return true;
      } else {
        extractor.release();
        extractor = null;

        if (null != this.listener) {
          this.listener.onComplete();
        }
        return false;
      }
    } catch (Exception error) {
      // Any exception releases whatever was already created, reports completion and returns false.
      if (null != codec) {
        codec.release();
        codec = null;
      }
      if (null != extractor) {
        extractor.release();
        extractor = null;
      }
      if (null != this.listener) {
        this.listener.onComplete();
      }
      String errorInfo = "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(error);
      Log.d(TAG, errorInfo);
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

  /**
   * Example: 44100 Hz stereo gives bytesPerMs 176, so decoding runs while fewer than 176 * 128 =
   * 22528 bytes are pending. With no sink yet, it always decodes, so that the format change that
   * creates the sink can arrive.
   */
  public void feed() {
    // decode more only while the sink holds less than about 128 ms of audio
    if ((null != audioOutput) && (audioOutput.getPendingBytes() < bytesPerMs * 128)) {
      decodeFrames();
    } else if (null == audioOutput){
      decodeFrames();
    }

    startAudioOutput();
  }

  public void pauseAudioOutput() {
    if (null != audioOutput) {
      audioOutput.pause();
    }
  }

  /**
   * Both dequeue calls use a zero timeout, so a call never waits for the codec; an unfilled input
   * index is kept for later calls.
   */
  public void decodeFrames() {

    if (!inputEnded) {
      int inputBufIndex = codec.dequeueInputBuffer(0);
      if (inputBufIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
        inputIndexes.add(inputBufIndex);
      }

      while (queueInput()) {

      } ;
    }


    if (!outputEnded) {
      // A new BufferInfo each time, because the queued object must keep this buffer's offset,
      // size, flags and timestamp until it is rendered.
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      int outputBufIndex = codec.dequeueOutputBuffer(info, 0);
      if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        outputFormat = codec.getOutputFormat();
        onOutputFormatChanged();
      } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
        outputBuffers = codec.getOutputBuffers();
      } else if (outputBufIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
        outputIndexes.add(outputBufIndex);
        outputBufferInfos.add(info);
      }
      while (renderOutput()) {
      }
    }
  }

}
