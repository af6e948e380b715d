/*
 * Without a decoder, the player only keeps its settings in fields. Events are posted to the main
 * looper for the listener set at the time of the call, not delivered inside play, pause or stop. A
 * recording thread copies until stop interrupts it.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in (see LibVLC). Playing only changes the state and reports events; a media whose options
 * duplicate it to a file (":sout=#duplicate{dst=std{access=file,...,dst=PATH}") has its address's
 * bytes copied to PATH, which works for http and file addresses.
 */
public class MediaPlayer {
  public enum ScaleType { SURFACE_BEST_FIT }

  public static class Event {
    public static final int Playing = 0x104;
    public static final int Paused = 0x105;
    public static final int Stopped = 0x106;

    public final int type;

    Event(int type) {
      this.type = type;
    }
  }

  public interface EventListener {
    void onEvent(Event event);
  }

  /** The video output: which view the player draws into. */
  public static class VLCVout {
    private TextureView view;
    private boolean attached;

    public void setVideoView(TextureView view) {
      this.view = view;
    }

    public void attachViews() {
      attached = view != null;
    }

    public void detachViews() {
      attached = false;
      view = null;
    }

    public boolean areViewsAttached() {
      return attached;
    }

    public TextureView getVideoView() {
      return view;
    }

    /**
     * Does nothing here; libVLC uses the size for its video output.
     */
    public void setWindowSize(int width, int height) {}
  }

  private static final Pattern FILE_OUTPUT = Pattern.compile("dst=std\\{access=file,[^}]*dst=([^}]+)\\}");

  private final VLCVout vout = new VLCVout();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Media media;
  private boolean playing;
  private float position;
  private ScaleType videoScale;
  private String aspectRatio;
  private float scale;
  private EventListener listener;
  private Thread recording;
  private boolean released;

  /**
   * The LibVLC argument is ignored.
   */
  public MediaPlayer(LibVLC libVLC) {}

  public VLCVout getVLCVout() {
    return vout;
  }

  public Media getMedia() {
    return media;
  }

  public void setMedia(Media media) {
    this.media = media;
  }

  public void play() {
    if (media == null) return;
    playing = true;
    for (String option : media.options) {
      Matcher output = FILE_OUTPUT.matcher(option);
      if (output.find()) record(output.group(1));
    }
    event(Event.Playing);
  }

  public void pause() {
    playing = false;
    event(Event.Paused);
  }

  public void stop() {
    if (recording != null) recording.interrupt();
    recording = null;
    playing = false;
    event(Event.Stopped);
  }

  public boolean isPlaying() {
    return playing;
  }

  public float getPosition() {
    return position;
  }

  public void setPosition(float position) {
    this.position = position;
  }

  /** Milliseconds; unknown (0) without a decoder. */
  public long getLength() {
    return 0;
  }

  public void setEventListener(EventListener listener) {
    this.listener = listener;
  }

  public ScaleType getVideoScale() {
    return videoScale;
  }

  public void setVideoScale(ScaleType videoScale) {
    this.videoScale = videoScale;
  }

  public String getAspectRatio() {
    return aspectRatio;
  }

  public void setAspectRatio(String aspectRatio) {
    this.aspectRatio = aspectRatio;
  }

  public float getScale() {
    return scale;
  }

  public void setScale(float scale) {
    this.scale = scale;
  }

  /** As libVLC's, drops the listener and the events not yet delivered. */
  public void release() {
    listener = null;
    handler.removeCallbacksAndMessages(null);
    released = true;
  }

  public boolean isReleased() {
    return released;
  }

  private void record(String path) {
    String address = media.uri.toString();
    recording = new Thread(() -> {
      try (InputStream in = new URL(address).openStream(); OutputStream out = new FileOutputStream(path)) {
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0 && !Thread.currentThread().isInterrupted(); ) {
          out.write(buffer, 0, read);
        }
      } catch (Exception e) {
        // An address that cannot be read (rtsp here) records nothing.
      }
    });
    recording.start();
  }

  private void event(int type) {
    EventListener current = listener;
    if (current != null) handler.post(() -> current.onEvent(new Event(type)));
  }
}
