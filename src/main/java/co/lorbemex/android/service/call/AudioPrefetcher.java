/*
 * Downloads three prompt audios for a call (connecting, recording and holding) into the app cache
 * and plays them in that order once start() is called. The constructor asks the audio use case for
 * the three URLs and starts all three downloads at once. start() then walks the stage machine, and
 * each download callback re-enters the advance method for its own audio. Each advance method acts
 * only when the stage matches its audio and that audio's state is settled, so whichever of start()
 * and the download callback comes second moves the sequence on. All steps share one TaskRunner,
 * which cancel() and stop() halt.
 */
package co.lorbemex.android.service.call;

import android.content.Context;
import android.webkit.URLUtil;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.audio.usecase.AudioUseCase;
import co.lorbemex.android.clean.entity.audible.AudibleMessage;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.common.media.TaskRunner;
import co.lorbemex.android.common.utils.FileDownloader;

import java.io.File;

/**
 * The stage fields say which audio is due; the state fields say how far each audio's download has
 * got, and the advance methods need both before they act.
 */
public final class AudioPrefetcher {
    // Wait 10 seconds for success
    static final int PREFETCH_TIMEOUT_MILLIS = 10 * 1000;
    // Wait 5 minutes for success
    static final int PREFETCH_LONG_TIMEOUT_MILLIS = 5 * 60 * 1000;

    // Nothing has been started yet, or cancel() has been called.
    static final int STAGE_IDLE = 1;

    // start() has been called; the connecting audio is handled.
    static final int STAGE_CONNECTING = 2;

    // The connecting audio is done; the recording audio is handled if awaited.
    static final int STAGE_RUNNING = 3;

    // The recording step is done; the holding audio is handled.
    static final int STAGE_RECORDING_READY = 4;

    // stop() has been called, or the holding audio has been handled.
    static final int STAGE_FINISHED = 5;

    // audio url has not been fetched yet.
    static final int STATE_IDLE = 1;

    // audio is being fetched
    static final int STATE_ACTIVE = 2;

    // audio url fetch is success
    static final int STATE_FETCHED = 3;

    // audio url fetch is failure
    static final int STATE_STOPPED = 4;

    /**
     * Holds the application context, not the caller's context, and is used only to find the cache
     * directory the downloads are written to.
     */
    Context context;

    /**
     * Each URL is set when the use case succeeds; the matching path is set only when its download
     * succeeds, and only the path is ever played.
     */
    String connectingAudioUrl;
    String connectingAudioPath;
    String recordingAudioUrl;
    String recordingAudioPath;
    String holdingAudioUrl;
    String holdingAudioPath;

    /**
     * Each starts at STATE_IDLE, becomes STATE_ACTIVE when its download starts, and ends as
     * STATE_FETCHED or STATE_STOPPED.
     */
    int connectingState;
    int recordingState;
    int holdingState;

    /**
     * Written by start(), cancel(), stop() and the advance chain, and read by every advance method
     * as a guard.
     */
    int stage;
    /**
     * Set by start(); when false, beginRecording() skips the recording audio and goes straight to
     * finish().
     */
    private boolean awaitRecording;

    private AudioUseCase request;
    private UseCaseRunner interactor;

    /**
     * The single runner that plays every audio, so playback of one step has to end before the next
     * step starts.
     */
    private TaskRunner taskRunner;

    private PrefetchListener listener;

    AudioPrefetcher(Context context, UseCaseRunner interactor, AudioUseCase request) {
        this.context = context.getApplicationContext();
        this.taskRunner = new TaskRunner();
        this.stage = STAGE_IDLE;
        this.interactor = interactor;
        this.request = request;

        this.connectingState = STATE_IDLE;
        this.recordingState = STATE_IDLE;
        this.holdingState = STATE_IDLE;

        // Lookup failure marks all three audios as stopped and calls advanceConnecting(). If
        // start() already ran, the chain goes connecting, recording, holding straight to
        // STAGE_FINISHED without playing anything; if it has not, start() later finds
        // connectingState stopped and does the same.
        this.interactor.execute(this.request, new AudioUseCase.Params(false),
                new AsyncTaskRunner.Callback() {
                    @Override
                    public void onError() {
                        connectingState = STATE_STOPPED;
                        recordingState = STATE_STOPPED;
                        holdingState = STATE_STOPPED;
                        advanceConnecting();
                    }

                    @Override
                    public void onSuccess(Object output) {
                        AudioUseCase.Result result = (AudioUseCase.Result) output;
                        AudibleMessage audio = result.audio;
                        connectingAudioUrl = audio.connecting.audioUrl;
                        recordingAudioUrl = audio.recording.audioUrl;
                        holdingAudioUrl = audio.holding.audioUrl;

                        // Fetch connectingAudioUrl
                        connectingState = STATE_ACTIVE;
                        // URLUtil.guessFileName derives a file name from the URL, and the file is
                        // placed directly under the cache directory.
                        String connectingAudioFileName = URLUtil.guessFileName(connectingAudioUrl,
                                null, null);
                        String connectingPath = new File(
                                AudioPrefetcher.this.context.getApplicationContext().getCacheDir().getAbsolutePath(),
                                connectingAudioFileName).getAbsolutePath();
                        // The downloader reports the final path as the success input, and that
                        // value is stored rather than the locally built path.
                        FileDownloader.download(connectingAudioUrl, connectingPath,
                                PREFETCH_TIMEOUT_MILLIS, new TaskCallback() {
                            @Override
                            public void onTaskFailure() {
                                connectingState = STATE_STOPPED;
                                advanceConnecting();
                            }

                            @Override
                            public void onTaskSuccess(Object input) {
                                connectingAudioPath = (String) input;
                                connectingState = STATE_FETCHED;
                                advanceConnecting();
                            }
                        });

                        // Fetch recordingAudioUrl
                        recordingState = STATE_ACTIVE;
                        String recordingAudioFileName = URLUtil.guessFileName(recordingAudioUrl,
                                null, null);
                        String recordingPath = new File(
                                AudioPrefetcher.this.context.getApplicationContext().getCacheDir().getAbsolutePath(),
                                recordingAudioFileName).getAbsolutePath();
                        FileDownloader.download(recordingAudioUrl, recordingPath,
                                PREFETCH_TIMEOUT_MILLIS, new TaskCallback() {
                            @Override
                            public void onTaskFailure() {
                                recordingState = STATE_STOPPED;
                                advanceRecording();
                            }

                            @Override
                            public void onTaskSuccess(Object input) {
                                recordingAudioPath = (String) input;
                                recordingState = STATE_FETCHED;
                                advanceRecording();
                            }
                        });

                        // Fetch holdingAudioUrl
                        holdingState = STATE_ACTIVE;
                        String holdingAudioFileName = URLUtil.guessFileName(holdingAudioUrl, null,
                                null);
                        String holdingPath = new File(
                                AudioPrefetcher.this.context.getApplicationContext().getCacheDir().getAbsolutePath(),
                                holdingAudioFileName).getAbsolutePath();
                        // Holding audio gets the 5-minute timeout (300000 ms) instead of the
                        // 10-second one (10000 ms) used for the other two.
                        FileDownloader.download(holdingAudioUrl, holdingPath, PREFETCH_LONG_TIMEOUT_MILLIS,
                                new TaskCallback() {
                                    @Override
                                    public void onTaskFailure() {
                                        holdingState = STATE_STOPPED;
                                        advanceHolding();
                                    }

                                    @Override
                                    public void onTaskSuccess(Object input) {
                                        holdingAudioPath = (String) input;
                                        holdingState = STATE_FETCHED;
                                        advanceHolding();
                                    }
                                });
                    }
                });
    }

    /**
     * Resets to STAGE_IDLE, so a later start() is accepted again, while stop() leaves the stage
     * finished and blocks it.
     */
    public void cancel() {
        if (taskRunner != null && taskRunner.isRunning()) {
            taskRunner.stop();
        }
        stage = STAGE_IDLE;
    }

    public void start(boolean awaitRecording, PrefetchListener listener) {
        // Any call while a sequence is running or finished is ignored, so the first listener and
        // awaitRecording value stay in effect.
        if (stage != STAGE_IDLE) {
            return;
        }

        this.awaitRecording = awaitRecording;
        this.listener = listener;
        stage = STAGE_CONNECTING;

        advanceConnecting();
    }

    /**
     * Setting STAGE_FINISHED makes every advance method return early, so download callbacks that
     * arrive later play nothing.
     */
    public void stop() {
        if (taskRunner != null && taskRunner.isRunning()) {
            taskRunner.stop();
        }
        stage = STAGE_FINISHED;
    }

    /**
     * If the connecting download is still active, nothing happens here, and its callback calls
     * this method again when it settles.
     */
    void advanceConnecting() {
        if (stage != STAGE_CONNECTING) {
            return;
        }

        if (connectingState == STATE_FETCHED) {
            // Success and failure of playback both move on to beginRecording(), so a playback
            // error never stalls the sequence.
            taskRunner.start(connectingAudioPath, false, new TaskCallback() {
                @Override
                public void onTaskFailure() {
                    beginRecording();
                }

                @Override
                public void onTaskSuccess(Object input) {
                    beginRecording();
                }
            });
        } else if (connectingState == STATE_STOPPED) {
            // A failed download skips playback but still moves the sequence on.
            beginRecording();
        }
    }

    /**
     * The stage change comes first because advanceRecording() returns early unless the stage is
     * STAGE_RUNNING.
     */
    void beginRecording() {
        stage = STAGE_RUNNING;
        if (awaitRecording) {
            advanceRecording();
        } else {
            finish();
        }
    }

    /**
     * The guard makes this a no-op when the recording download finishes while connecting audio is
     * still playing or when recording is not awaited.
     */
    void advanceRecording() {
        if (stage != STAGE_RUNNING) {
            return;
        }

        if (recordingState == STATE_FETCHED) {
            taskRunner.start(recordingAudioPath, false, new TaskCallback() {
                @Override
                public void onTaskFailure() {
                    finish();
                }

                @Override
                public void onTaskSuccess(Object input) {
                    finish();
                }
            });
        } else if (recordingState == STATE_STOPPED) {
            finish();
        }
    }

    /**
     * Holding playback is started, or the stage is set to finished, before the listener hears
     * onFinished(); the listener is not told when the holding audio ends.
     */
    void finish() {
        stage = STAGE_RECORDING_READY;
        advanceHolding();
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * Reached from finish() or from the holding download callback; the call that finds both the
     * stage and a settled state does the work.
     */
    void advanceHolding() {
        if (stage != STAGE_RECORDING_READY) {
            return;
        }

        if (holdingState == STATE_FETCHED) {
            // The holding audio is the only one started with true as the second argument.
            taskRunner.start(holdingAudioPath, true, new TaskCallback() {
                @Override
                public void onTaskFailure() {
                    stage = STAGE_FINISHED;
                }

                @Override
                public void onTaskSuccess(Object input) {
                    stage = STAGE_FINISHED;
                }
            });
        } else if (holdingState == STATE_STOPPED) {
            stage = STAGE_FINISHED;
        }
    }

    /**
     * Called once the connecting step, and the recording step if awaited, are done.
     */
    public interface PrefetchListener {
        void onFinished();
    }
}
