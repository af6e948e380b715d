/*
 * Unlike libVLC, which loads native libraries, the constructor ignores context and options, and
 * release frees nothing.
 */
package org.videolan.libvlc;

import android.content.Context;
import java.util.List;

/**
 * Stand-in for libVLC, a video renderer whose native libraries run only on Android devices: it
 * keeps the players' state and records what it can read, but decodes and draws nothing. Only the
 * members the app calls.
 */
public class LibVLC {
  public LibVLC(Context context, List<String> options) {}

  public void release() {}
}
