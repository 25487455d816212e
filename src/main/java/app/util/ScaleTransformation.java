/*
 * A Picasso Transformation that shrinks bitmaps wider than a target width while keeping the aspect
 * ratio. The target is the first entry of desiredWidths, or the screen width when none is given;
 * narrower images pass through unchanged. key() names the transformation for Picasso's cache.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.util.Arrays;

import com.squareup.picasso.Transformation;

/**
 * A {@link Transformation} which scales images down to desired widths while keeping the aspect ratio.
 */
public final class ScaleTransformation implements Transformation {

  public final Activity activity;
  public final int[] desiredWidths;

  public ScaleTransformation(Activity activity, int[] desiredWidths) {
    this.activity = activity;
    this.desiredWidths = desiredWidths;
  }

  @Override
  public Bitmap transform(Bitmap source) {
    // With the activity gone or finishing, the screen width cannot be read, so the source is
    // returned untouched.
    if (activity == null || activity.isFinishing()) {
      return source;
    }
    int desiredWidth;
    if (desiredWidths != null && desiredWidths.length > 0) {
      desiredWidth = desiredWidths[0];
    } else {
      DisplayMetrics metrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      desiredWidth = metrics.widthPixels;
    }
    if (source.getWidth() == 0) return source;
    //如果压缩后的宽比屏幕的宽小则直接返回原图
    if (source.getWidth()<desiredWidth){
      return source;
    }

    // Example: a 2000×1000 source with target 1080 gives (int)(1080 × 0.5) = 540.
    int desiredHeight = (int) (desiredWidth * ((double) source.getHeight() / source.getWidth()));
    if (desiredHeight == 0 || desiredWidth == 0) {
      return source;
    }
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, true);

    // A transformation that returns a new bitmap must recycle the source; createScaledBitmap can
    // return the source itself, which must not be recycled.
    if (scaledBitmap != source) {
      source.recycle();
    }
    return scaledBitmap;
  }

  @Override
  public String key() {
    // Built from the whole array, even though only its first entry affects the result.
    return "transformation desiredWidth" + Arrays.toString(desiredWidths);
  }
}
