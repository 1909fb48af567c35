/*
 * Samples the microphone as 16-bit PCM at 8000 Hz on a worker thread and passes a decibel-style
 * level to a VoiceListener on each pass of a loop. getNoiseLevel builds the AudioRecord, raises
 * isGetVoiceRun and starts the thread. The thread owns the recorder while the flag is set, then
 * stops and releases it. The flag and mAudioRecord are shared between the calling thread and the
 * worker.
 */
package com.jalverio.doctors.activity.classroom;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioRecordDB {
    private static final String TAG = "qqqqqqqqqq";
    AudioRecord mAudioRecord;
    //采样率(HZ)
    static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * This is the minimum buffer size in bytes for these settings. It is also used as a count of
     * shorts, so each read asks for BUFFER_SIZE samples.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT,
            AudioFormat.ENCODING_PCM_16BIT);
    boolean isGetVoiceRun;
    Object mLock = new Object();

    VoiceListener listener;

    public interface  VoiceListener {
        //分贝值回调
        void voice(double result);
    }

    public AudioRecordDB(VoiceListener listener) {
        this.listener = listener;
    }

    /*
     * 开始录音，在后台线程中循环计算分贝值
     */
    public void getNoiseLevel() {
        // A call made while the loop is still running returns here, so it does not create a second
        // recorder or thread.
        if (isGetVoiceRun) {
            Log.e(TAG, "还在录着呢");
            return;
        }
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e("sound", "mAudioRecord初始化失败");
            mAudioRecord.release();
            mAudioRecord = null;
            return;
        }
        isGetVoiceRun = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAudioRecord.startRecording();
                short[] buffer = new short[BUFFER_SIZE];
                int r = 0;
                Log.e(TAG, "111111分贝值:" + buffer.length + ";BUFFER_SIZE=" + BUFFER_SIZE);
                while (isGetVoiceRun) {
                    //r is the number of real data filled
                    r = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                    long v = 0;
                    for (int i = 0; i < r; i++) {
                        // Each product of two shorts is computed as an int. The largest, 32768
                        // squared, still fits, and the running sum is kept in a long.
                        v += buffer[i] * buffer[i];
                    }
                    Log.e(TAG, "r==" + r + ";;分贝值:" + v);
                    double mean = v / (double) r;
                    Log.e(TAG, "mean==" + mean);
                    // This turns the mean square into a level; for example, a mean of 1,000,000
                    // gives 10 * log10(1e6) = 60.
                    double volume = 10 * Math.log10(mean);
                   if (r > 0 && listener != null){
                        // The listener is invoked on the worker thread, not on the thread that
                        // called getNoiseLevel.
                        listener.voice(volume);
                   }
                    Log.e(TAG, "分贝值:" + volume);
                    synchronized (mLock) {
                        try {
                            // The timed wait paces the loop. Nothing in this class notifies mLock,
                            // so each pass pauses for about 100 ms.
                            mLock.wait(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
            }
        }).start();
    }
}
