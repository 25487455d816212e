package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A {@link Transformation} which crops images to a circle, as for the user's portrait.
 */
public final class CircleTransform implements Transformation {

  @Override
  public Bitmap transform(Bitmap source) {
    // The diameter is the shorter side; the longer side is cut evenly from both ends.
    int size = Math.min(source.getWidth(), source.getHeight());
    int x = (source.getWidth() - size) / 2;
    int y = (source.getHeight() - size) / 2;
    Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
    if (squared != source) {
      source.recycle();
    }

    Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(circle);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    float radius = size / 2f;
    canvas.drawCircle(radius, radius, radius, paint);
    squared.recycle();
    return circle;
  }

  @Override
  public String key() {
    return "circle";
  }
}
