/* Stand-in for czt's MP3Recorder: records the microphone with AudioRecord (16 kHz mono 16-bit) into the given file from
 * start() until stop(), which finishes the file before returning. No MP3 encoder is served, so the file holds PCM in a WAV
 * container, not MP3. If the microphone cannot be opened the file is still written, without samples. */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MP3Recorder {
    private static final int RATE = 16000;
    private final File mFile;
    private RandomAccessFile mOut;
    private AudioRecord mRecord;
    private Thread mThread;
    private volatile boolean mRecording;

    public MP3Recorder(File file, Handler handler) {
        mFile = file;
    }

    public void start() throws IOException {
        if (mRecording) return;
        File dir = mFile.getParentFile();
        if (dir != null) dir.mkdirs();
        mOut = new RandomAccessFile(mFile, "rw");
        mOut.setLength(0);
        mOut.write(new byte[44]);
        mRecording = true;
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        try {
            mRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            mRecord.startRecording();
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (mRecord != null) mRecord.release();
            mRecord = null;
            return;
        }
        mThread = new Thread(() -> {
            byte[] buf = new byte[size];
            long begin = System.nanoTime(), total = 0;
            try {
                while (mRecording) {
                    int n = mRecord.read(buf, 0, buf.length);
                    if (n < 0) break;
                    mOut.write(buf, 0, n);
                    total += n;
                    // read() may return at once without a real microphone: keep to the real-time rate.
                    long ahead = total * 1000 / (RATE * 2) - (System.nanoTime() - begin) / 1000000;
                    if (ahead > 0) Thread.sleep(ahead);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                // stop() ends the recording
            }
            mRecord.release();
        });
        mThread.start();
    }

    public void stop() {
        if (!mRecording) return;
        mRecording = false;
        try {
            if (mThread != null) {
                mThread.interrupt();
                mThread.join();
            }
            int data = (int) mOut.length() - 44;
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
            mOut.seek(0);
            mOut.write(h.array());
            mOut.close();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        mThread = null;
    }
}
