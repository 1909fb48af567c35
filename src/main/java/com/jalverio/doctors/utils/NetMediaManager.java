/*
 * Keeps one static MediaPlayer for voice clips. playSound creates it once or resets it, then
 * loads, prepares synchronously and starts the given path, while pause, resume and stop act on
 * that same player. isPause records a pause made here, so resume and stop can tell a paused player
 * from an idle one. release frees the player, and the next playSound builds a new one.
 */
package com.jalverio.doctors.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * One shared MediaPlayer that plays a voice clip from a local path or a URL.
 */
public class NetMediaManager {

    private static MediaPlayer mediaPlayer;
    /**
     * True only between a pause() and the next resume, stop or playSound.
     */
    private static boolean isPause;

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false after the reset makes MediaPlayer call the completion
                    // listener, so callers still hear that the clip ended.
                    mp.reset();
                    return false;
                }
            });
        } else {
            // Reset returns a reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setDataSource(path);
            // prepare blocks the calling thread until the source, local or remote, is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPause = false;
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.reset();
            isPause = false;
            // On a failed load the listener is still called, so a caller's playing state is
            // cleared as if the clip had finished.
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mediaPlayer);
            }
        }
    }

    public static int getMusicDuration() {
        // Returns 0 before the first playSound and after release.
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mediaPlayer != null && isPause) {
            mediaPlayer.start();
            isPause = false;
        }
    }

    public static void stop() {
        if (mediaPlayer != null && (mediaPlayer.isPlaying() || isPause)) {
            mediaPlayer.stop();
            isPause = false;
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
