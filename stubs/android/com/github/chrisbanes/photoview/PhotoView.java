/*
 * Passes scale type, image matrix, listeners and image changes to a PhotoViewAttacher; unlike the
 * library's PhotoView, it has no zoom calls such as setScale or setZoomable.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import io.getstream.photoview.PhotoViewAttacher;

/**
 * Stand-in for chrisbanes' PhotoView, which no registry here serves: the served fork
 * io.getstream:photoview does the zooming. Its own PhotoView is final, so this view hands on to
 * the fork's PhotoViewAttacher, as that PhotoView does.
 */
public class PhotoView extends AppCompatImageView {
  private PhotoViewAttacher attacher;

  public PhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    attacher = new PhotoViewAttacher(this);
    super.setScaleType(ScaleType.MATRIX);
  }

  @Override
  public ScaleType getScaleType() {
    return attacher.getScaleType();
  }

  @Override
  public void setScaleType(ScaleType scaleType) {
    // Called by the super constructor too, before the attacher exists.
    if (attacher != null) attacher.setScaleType(scaleType);
  }

  @Override
  public Matrix getImageMatrix() {
    return attacher.getImageMatrix$photoview_release();
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    attacher.setOnClickListener(listener);
  }

  @Override
  public void setOnLongClickListener(OnLongClickListener listener) {
    attacher.setOnLongClickListener(listener);
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    if (attacher != null) attacher.update();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    if (attacher != null) attacher.update();
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    if (attacher != null) attacher.update();
  }

  @Override
  protected boolean setFrame(int l, int t, int r, int b) {
    boolean changed = super.setFrame(l, t, r, b);
    if (changed && attacher != null) attacher.update();
    return changed;
  }
}
