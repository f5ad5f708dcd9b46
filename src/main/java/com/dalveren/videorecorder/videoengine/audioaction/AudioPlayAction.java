/*
 * Controls an AudioMediaCodecPlayer through numbered commands given to handleCommand rather than
 * through timed reads; the player is created on demand and quit on release.
 */
package com.dalveren.videorecorder.videoengine.audioaction;

import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoprocessor.internal.audioplay.AudioMediaCodecPlayer;

public class AudioPlayAction extends VideoEngine {

    private AudioMediaCodecPlayer player;

    public AudioPlayAction(long start, long end) {
        super(start, end);
    }

    public AudioPlayAction(long start, long end, long offset) {
        super(start, end, offset);
    }

    public AudioPlayAction(long start, long end, long offset, long trimLength) {
        super(start, end, offset, trimLength);
    }

    @Override
    public void release() {
        if (player != null) {
            player.quit();
            player = null;
        }
    }

    @Override
    public long readAt(long presentationTimeMs) {
        // Always 0, never -1, so it reports no time window; inside an AudioChainAction it answers
        // ahead of any child added after it.
        return 0;
    }

    @Override
    public void handleCommand(int command, Object data) {
        // Runs before every command, so even command 2 on a fresh action first builds a player and
        // then quits it.
        if (player == null) {
            player = new AudioMediaCodecPlayer(sourceConfig, listener, 0L);
        }

        switch (command) {
            case 1: // start
                player.tick();
                break;
            case 2: // release
                release();
                break;
            case 3: // pause
                player.stop();
                break;
            case 4:
                player.pump();
                break;
            case 5: { // seek
                // data must be a Long; null or another type fails at this cast.
                long targetMs = (Long) data;
                player.seekTo(targetMs);
            }
            break;
            case 6: // restart from a fresh player
                // Quits the old player first so only one exists here, then starts ticking the new
                // one.
                release();
                player = new AudioMediaCodecPlayer(sourceConfig, listener, 0L);
                player.tick();
                break;
            case 7: // volume
                // Falls back to 0.5 when data is null; otherwise data must be a Float.
                float volume = 0.5f;
                if (data != null) {
                    volume = (Float) data;
                }
                player.setVolume(volume);
                break;
            default:
                break;
        }
    }
}
