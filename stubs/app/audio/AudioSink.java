// Stand-in for media3 DefaultAudioSink's private statics that release AudioTracks off the main
// thread (androidx.media3.exoplayer.audio.DefaultAudioSink), which its public API does not expose;
// app.tasks.TaskRunnable2 (kind 3) counts its releases down against them.
package app.audio;

import java.util.concurrent.ExecutorService;

/**
 * Nothing here creates releaseExecutor; media3 makes one when a release starts.
 */
public final class AudioSink {
    /** Guards pendingReleaseCount and releaseExecutor. */
    public static final Object releaseLock = new Object();

    /** Releases started and not yet finished. */
    public static int pendingReleaseCount;

    /** The executor releases run on, shut down when the last one finishes. */
    public static ExecutorService releaseExecutor;

    private AudioSink() {
    }
}
