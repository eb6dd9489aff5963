/*
 * Plays one sound at a time from an address through a single MediaPlayer that the instance owns,
 * and reports start and completion to an optional PlayerListener. playSound resets the player
 * before each new source, so a new request replaces the current one, and cancel resets it to drop
 * playback. isNetworkAvailable is a static helper that reads the active network state.
 */
package com.dravedor.kelimeezberi.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;

public class SoundsManager {

    private PlayerListener listener;
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public void playSound(String address) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(address);
            // prepareAsync returns at once; playback begins only when onPrepared runs, and the
            // listener hears of it after start.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    if (listener != null) {
                        listener.onStartPlaying(player);
                    }
                }
            });
        } catch (IOException e) {
            // An unreadable source is only logged, so the call returns without playing and no
            // listener callback fires.
            Log.d(getClass().getName(), e.toString());
        }
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The field is read when playback completes, so a later setPlayerListener call,
                // even with null, takes effect for a sound already playing.
                if (SoundsManager.this.listener != null) {
                    SoundsManager.this.listener.onCompletion(mp);
                }
            }
        });
    }

    /**
     * reset() is allowed in every state, so this also drops a sound that is still preparing or
     * was never set, where stop() is not allowed.
     */
    public void cancel() {
        mediaPlayer.reset();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public interface PlayerListener {
        void onStartPlaying(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mediaPlayer);
    }
}
