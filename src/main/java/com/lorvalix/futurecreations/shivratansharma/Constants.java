package com.lorvalix.futurecreations.shivratansharma;

/**
 * Values shared by the screens that call the backend.
 */
public class Constants {
    // base address of the backend; on this machine its stand-in in stubs/ listens here
    public static final String Url = "http://localhost:18086";
}
