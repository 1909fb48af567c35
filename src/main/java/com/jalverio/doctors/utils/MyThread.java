package com.jalverio.doctors.utils;

/**
 * Placeholder task for a playback progress thread; the adapter replaces it before starting.
 */
public class MyThread implements Runnable {

    @Override
    public void run() {
    }
}
