/*
 * Draws a list of DrawnText items over the picture of an image view and lets touches edit them.
 * Every text is placed by prepare, which turns its image-relative size, position, scale and
 * rotation into a Paint, a bounds Rect and a Matrix held in shared fields. onDraw, the hit test
 * textAt and the gesture step transform all go through prepare, so each reads those fields right
 * after its own call. onTouchEvent picks the text under the first finger on down and feeds each
 * move to transform. On up it deletes a text dropped over the bottom strip, reports the change, or
 * reports a tap on the text that was already selected.
 */
package com.evrimex.textimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import com.evrimex.foodphotoframes.R;
import textimage.DrawnText;

/**
 * An image with texts over it that the user drags, pinches, rotates, selects (a tap on the
 * selected text calls onTextClick) and deletes by dropping them on the area at the bottom.
 * The texts are drawn over the image as ApplyEffects draws them over the saved image.
 */
public class TextImageView extends AppCompatImageView {

  /**
   * Callbacks to the owner: onTextClick for a tap without a drag on the text that was already
   * selected, and onTextsChanged with the live list after a drag or a commitText or updateText
   * call.
   */
  public interface Listener {
    void onTextClick(DrawnText selected);

    void onTextsChanged(List<DrawnText> texts);
  }

  /**
   * Null means no callbacks; every call site checks it first.
   */
  public Listener listener;

  private final List<DrawnText> texts = new ArrayList<>();
  private DrawnText selected;
  /**
   * Height in pixels of the delete strip at the bottom of the view, read from a dimension
   * resource.
   */
  private final int deleteAreaHeight;
  /**
   * Distance in pixels a single finger must travel from its down point before the gesture counts
   * as a drag.
   */
  private final int touchSlop;
  /**
   * paint, bounds and matrix are scratch state that every prepare call rewrites, so a caller must
   * finish with them before it prepares another text.
   */
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Rect bounds = new Rect();
  private final Matrix matrix = new Matrix();
  // The text under the finger, whether it was selected before, and whether the finger has moved.
  private DrawnText touched;
  private boolean wasSelected;
  private boolean moved;
  private float downX;
  private float downY;
  // Pointer positions of the last event (x, y of at most two pointers).
  private float[] last = new float[0];

  public TextImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    deleteAreaHeight = getResources().getDimensionPixelSize(R.dimen.tiv_delete_area_height);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // The image is laid out above the delete area.
    setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + deleteAreaHeight);
    // One outline paint for both the selection box and the delete strip; the stroke width is in
    // canvas units, so inside a text's matrix it grows with the text's scale.
    markPaint.setStyle(Paint.Style.STROKE);
    markPaint.setStrokeWidth(2);
    markPaint.setColor(Color.WHITE);
  }

  /**
   * Returns the live list, not a copy, so changes made through it show on the next redraw.
   */
  public List<DrawnText> getTexts() {
    return texts;
  }

  public DrawnText getSelected() {
    return selected;
  }

  public DrawnText getSelectedItem() {
    return selected;
  }

  /**
   * Null both when nothing is selected and when the selected text has no typeface.
   */
  public Typeface getTypeface() {
    return selected == null ? null : selected.getTypeface();
  }

  /** Adds a text at the centre of the image and selects it; the setters below then apply to it. */
  public void addText(String text) {
    selected = new DrawnText(text);
    texts.add(selected);
    RectF rect = imageRect();
    prepare(selected, rect);
    // With position still (0, 0) and scale 1, prepare leaves bounds relative to the baseline
    // origin, and subtracting the bounds centre as a fraction centres the text. For example, a 400
    // x 300 image gives a 24 px text, and bounds centred at (30, -9) give position (0.425, 0.53),
    // which puts the centre at (200, 150).
    selected.setPosition(new PointF(0.5f - bounds.exactCenterX() / rect.width(), 0.5f - bounds.exactCenterY() / rect.height()));
    invalidate();
  }

  /**
   * Reports the selected text's edits to the listener; the setters below only redraw.
   */
  public void commitText() {
    updateText(selected);
  }

  /**
   * Redraws, then hands the listener the whole live list rather than the one text passed in.
   */
  public void updateText(DrawnText text) {
    invalidate();
    if (listener != null) {
      listener.onTextsChanged(texts);
    }
  }

  /**
   * Each setter changes only the selected text and does nothing when none is selected; none of
   * them calls the listener.
   */
  public void setTextColor(int color) {
    if (selected != null) {
      selected.setColor(color);
      invalidate();
    }
  }

  public void setTypeface(Typeface typeface) {
    if (selected != null) {
      selected.setTypeface(typeface);
      invalidate();
    }
  }

  public void setPosition(PointF position) {
    if (selected != null) {
      selected.setPosition(position);
      invalidate();
    }
  }

  public void setScaleFactor(float scaleFactor) {
    if (selected != null) {
      selected.setScaleFactor(scaleFactor);
      invalidate();
    }
  }

  public void setRotationDegrees(float rotation) {
    if (selected != null) {
      selected.setRotation(rotation);
      invalidate();
    }
  }

  // Where the image is drawn in the view; the texts' fractions are of this rectangle.
  private RectF imageRect() {
    // Without a drawable of known width, texts are laid out over the whole content area inside the
    // padding, which keeps them above the delete strip.
    RectF rect = new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
    Drawable drawable = getDrawable();
    if (drawable != null && drawable.getIntrinsicWidth() > 0) {
      // The drawable's own size mapped through the image matrix gives where the scale type put it,
      // in content coordinates. For example, an 800 x 600 drawable under a matrix that halves it
      // and shifts it down 50 becomes (0, 50, 400, 350).
      rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      getImageMatrix().mapRect(rect);
    }
    // The image matrix works inside the padding, so this offset turns the rectangle into view
    // coordinates.
    rect.offset(getPaddingLeft(), getPaddingTop());
    return rect;
  }

  // Sets paint, bounds and matrix for the text as ApplyEffects does, with rect for the result.
  private void prepare(DrawnText text, RectF rect) {
    // The text size is a fraction of the image height, so texts keep their proportion at any view
    // size: 0.08 of a 300 px high image is 24 px.
    paint.setTextSize(text.getTextSize() * rect.height());
    paint.setColor(text.getColor());
    paint.setTypeface(text.getTypeface());
    // The shadow is offset down and right by 0.02 of the text size along 45 degrees, about 0.34 px
    // each way at 24 px, and its blur radius shrinks as the text grows.
    paint.setShadowLayer(1 / paint.getTextSize(), paint.getTextSize() * (float) Math.cos(Math.toRadians(45)) * 0.02f, paint.getTextSize() * (float) Math.sin(Math.toRadians(45)) * 0.02f, Color.argb(128, 0, 0, 0));
    // Bounds are relative to the baseline start and depend only on the text, its size and its
    // typeface, not on scale or rotation; transform relies on this.
    paint.getTextBounds(text.getText(), 0, text.getText().length(), bounds);
    float scale = text.getScaleFactor();
    // As points see it, the matrix rotates, then moves by the position, then scales. The
    // translation is divided by scale because the scale is applied after it, so the final shift is
    // exactly the position times the image size.
    matrix.setScale(scale, scale);
    matrix.preTranslate(text.getPosition().x * rect.width() / scale, text.getPosition().y * rect.height() / scale);
    matrix.preRotate(text.getRotation(), bounds.exactCenterX() / scale, bounds.exactCenterY() / scale);
    // Applied after the scale, so the image origin itself is never scaled.
    matrix.postTranslate(rect.left, rect.top);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The image is drawn first so the texts lie on top; list order is drawing order, so later
    // texts cover earlier ones.
    super.onDraw(canvas);
    RectF rect = imageRect();
    for (DrawnText text : texts) {
      prepare(text, rect);
      canvas.save();
      canvas.concat(matrix);
      // Drawn at the origin because the matrix holds all placement. (0, 0) is the baseline start,
      // the space bounds is in, so the selection box turns and scales with the text.
      canvas.drawText(text.getText(), 0, 0, paint);
      if (text == selected) {
        canvas.drawRect(bounds, markPaint);
      }
      canvas.restore();
    }
    // The delete strip is outlined only while a touched text is being dragged.
    if (touched != null && moved) {
      canvas.drawRect(0, getHeight() - deleteAreaHeight, getWidth(), getHeight(), markPaint);
    }
  }

  // The topmost text whose bounds hold the point.
  private DrawnText textAt(float x, float y) {
    RectF rect = imageRect();
    Matrix inverse = new Matrix();
    // Walks from the end of the list, where the text drawn last and so on top sits, so with
    // overlapping texts the visible one is hit.
    for (int i = texts.size() - 1; i >= 0; i--) {
      prepare(texts.get(i), rect);
      // Undoing the text's matrix brings the touch into the text's own unrotated and unscaled
      // space, where a plain bounds check is exact at any rotation.
      matrix.invert(inverse);
      float[] point = {x, y};
      inverse.mapPoints(point);
      if (new RectF(bounds).contains(point[0], point[1])) {
        return texts.get(i);
      }
    }
    return null;
  }

  // Moves (one pointer) or also scales and rotates (two pointers) the text from one event to the next.
  private void transform(DrawnText text, float[] from, float[] to) {
    RectF rect = imageRect();
    prepare(text, rect);
    // setPolyToPoly gives a translation from one point pair and a translation, rotation and
    // uniform scale from two. postConcat applies that change in view coordinates on top of the
    // text's current placement.
    Matrix change = new Matrix();
    change.setPolyToPoly(from, 0, to, 0, from.length / 2);
    matrix.postConcat(change);
    float[] values = new float[9];
    matrix.getValues(values);
    // For a scale s and a rotation t, the first column of the matrix is (s cos t, s sin t), so its
    // length is the scale and its angle the rotation. A text at 1.5 times its size turned 90
    // degrees has (0, 1.5), which gives 1.5 and 90.
    text.setScaleFactor((float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]));
    text.setRotation((float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])));
    // prepare maps (0, 0) to position + b - R b + rect origin, b being the bounds centre.
    float[] center = {bounds.exactCenterX(), bounds.exactCenterY()};
    change.setRotate(text.getRotation());
    change.mapVectors(center);
    // Solving that formula for position gives the translation, minus the rect origin, plus R b,
    // minus b, over the image size. R b comes from rotating the bounds centre as a vector, so no
    // translation is added to it.
    text.setPosition(new PointF((values[Matrix.MTRANS_X] - rect.left + center[0] - bounds.exactCenterX()) / rect.width(),
        (values[Matrix.MTRANS_Y] - rect.top + center[1] - bounds.exactCenterY()) / rect.height()));
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only the first two pointers are tracked, matching the one- or two-point transform.
    int count = Math.min(event.getPointerCount(), 2);
    float[] points = new float[count * 2];
    for (int i = 0; i < count; i++) {
      points[2 * i] = event.getX(i);
      points[2 * i + 1] = event.getY(i);
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // The hit test uses the first finger; a down outside every text clears the selection.
        touched = textAt(event.getX(), event.getY());
        // Recorded before the selection changes, so the up can tell a tap on an already selected
        // text from the tap that just selected it.
        wasSelected = touched != null && touched == selected;
        selected = touched;
        moved = false;
        downX = event.getX();
        downY = event.getY();
        invalidate();
        break;
      case MotionEvent.ACTION_MOVE:
        // Runs only when the pointer count equals that of the last event, since from and to must
        // pair the same points. The first move after a count change is skipped and only rebases
        // last.
        if (touched != null && points.length == last.length) {
          // Once set, moved stays true for the rest of the gesture. A second finger counts at
          // once, and one finger counts only beyond the touch slop from its down point, though the
          // text still follows smaller moves.
          moved |= count > 1 || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
          transform(touched, last, points);
        }
        break;
      case MotionEvent.ACTION_UP:
        if (touched != null && moved) {
          // The first pointer's up position decides deletion: below getHeight minus the strip
          // height lies the bottom padding that the constructor reserved.
          if (event.getY() > getHeight() - deleteAreaHeight) {
            texts.remove(touched);
            selected = null;
          }
          // Reported after both a plain drop and a deletion; a deleted text is no longer in the
          // list passed on.
          updateText(touched);
        } else if (wasSelected && listener != null) {
          listener.onTextClick(touched);
        }
        touched = null;
        invalidate();
        break;
      case MotionEvent.ACTION_CANCEL:
        touched = null;
        invalidate();
        break;
    }
    // After a pointer lifts, the remaining indices may refer to other fingers. The empty array
    // makes the next move skip instead of pairing unrelated points.
    last = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? new float[0] : points;
    // Consumes every event, so the view keeps receiving the rest of the gesture.
    return true;
  }
}
