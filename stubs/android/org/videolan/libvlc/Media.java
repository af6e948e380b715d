/*
 * Unlike libVLC's Media, nothing is parsed: the LibVLC argument is ignored, options are only kept
 * for MediaPlayer.play, and release does nothing.
 */
package org.videolan.libvlc;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

/** Stand-in (see LibVLC): a media address with its options. */
public class Media {
  final Uri uri;
  final List<String> options = new ArrayList<>();

  public Media(LibVLC libVLC, Uri uri) {
    this.uri = uri;
  }

  public void addOption(String option) {
    options.add(option);
  }

  public void release() {}
}
