/*
 * Playback states, which the audio broadcasts carry by their names.
 */
package com.mivorio.dev661623.app697047;

/**
 * Audio playback, as far as its state is broadcast.
 */
public final class AudioPlayer {

    private AudioPlayer() {
    }

    public enum State {
        Stopped,
        Playing,
        Paused
    }
}
