// Stand-in for OkGo's Progress: how far a download has got.
package com.lzy.okgo.model;

public class Progress {

    /** Bytes done over the body's length, 0..1 (0 while the length is unknown). */
    public float fraction;
}
