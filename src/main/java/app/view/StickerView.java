package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One layer on the editor's square canvas: a bitmap drawn through a matrix. Edit_Activity's
 * dispatchTouchEvent selects layers (setFocusable, bringToFront) before the view tree sees the
 * touch; the focused layer then takes the gesture in onTouchEvent: its body moves it, the corner
 * handle (bottom right) scales it and the rotate handle (top right) turns it, both about its
 * centre. The edit handle (bottom left, cornerPoints 6/7) is hit-tested by Edit_Activity itself.
 * Coordinates are the view's own, which are photoLayout's, since the layer fills it from 0,0.
 */
public class StickerView extends View {

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    /** The bitmap's corners after the matrix, clockwise from top left: x0,y0 ... x3,y3. */
    public float[] cornerPoints = new float[8];
    public boolean showEditIcon;
    /** An image layer whose edit handle opens the tint strip; a text layer is never tinted. */
    public boolean active;
    /** Set while this text layer is open in the text editor, so its commit replaces it. */
    public boolean editing;
    /**
     * Both are 30 dp, for example 90 px at density 3. Drawing and hit tests use half of it, 45 px,
     * as the handle radius.
     */
    public int editIconWidth, editIconHeight;
    /** setBitmap(.., true) came before the view had a size: place it once it has one. */
    public boolean placePending;

    public String text = "", color = "", font = "";
    /**
     * Stored only for the text editor; nothing in this view reads align or circle.
     */
    public int align = 1, circle = 0;

    /** 0 none, 1 move, 2 scale, 3 rotate: the gesture the current touch started. */
    public int touchMode;
    public float lastX, lastY, lastDistance, lastAngle;
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, boolean showEditIcon) {
        super(context);
        this.showEditIcon = showEditIcon;
        // Every layer with an edit handle starts out tintable; setText with non-empty text turns
        // that off.
        this.active = showEditIcon;
        editIconWidth = editIconHeight = (int) (30 * getResources().getDisplayMetrics().density);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        // a new layer waits for a tap before it shows its frame
        setFocusable(false);
    }

    /** true: place anew, centred and fitted; false: keep centre, scale and turn (a re-edited text). */
    public void setBitmap(Bitmap bitmap, boolean place) {
        // The old bitmap is kept only for its size, which is needed to re-centre the new one.
        Bitmap old = this.bitmap;
        this.bitmap = bitmap;
        if (place || old == null) {
            // Before the first layout the size is 0, and place() would fit the bitmap into a
            // negative space. onSizeChanged places it instead.
            placePending = getWidth() == 0 || getHeight() == 0;
            if (!placePending) {
                place();
            }
        } else {
            // the new bitmap's centre lands where the old one's was
            matrix.preTranslate((old.getWidth() - bitmap.getWidth()) / 2f,
                    (old.getHeight() - bitmap.getHeight()) / 2f);
            updatePoints();
        }
        invalidate();
    }

    /**
     * Fits the bitmap into the view less one handle size, never past 1:1, and centres it. For a
     * 1080 px view, a 90 px handle and a 2000 by 1000 bitmap: the scale is 990 / 2000 = 0.495 and
     * the offset is 45, 292.5. Needs a bitmap and a laid-out view.
     */
    public void place() {
        // leave room for the handles that sit on the corners
        float scale = Math.min(1f, Math.min((getWidth() - editIconWidth) / (float) bitmap.getWidth(),
                (getHeight() - editIconHeight) / (float) bitmap.getHeight()));
        matrix.reset();
        // Scale first and then translate, so the offsets are in view pixels.
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        updatePoints();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (placePending && bitmap != null && w > 0 && h > 0) {
            placePending = false;
            place();
        }
    }

    public void updatePoints() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // The handles use the x slots 2 (top right), 4 (bottom right) and 6 (bottom left).
        matrix.mapPoints(cornerPoints, new float[]{0, 0, w, 0, w, h, 0, h});
    }

    public float centerX() {
        // The midpoint of the diagonal from corner 0 to corner 2 is the centre under any scale and
        // turn.
        return (cornerPoints[0] + cornerPoints[4]) / 2f;
    }

    public float centerY() {
        return (cornerPoints[1] + cornerPoints[5]) / 2f;
    }

    /** Bounding box of the (maybe turned) bitmap. */
    public RectF getContentRect() {
        RectF rect = new RectF();
        if (bitmap != null) {
            matrix.mapRect(rect, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        }
        return rect;
    }

    /**
     * index is the x slot of a corner (0, 2, 4 or 6). The result is true within half a handle
     * width of that corner.
     */
    public boolean isNear(float x, float y, int index) {
        float radius = editIconWidth / 2f;
        return Math.hypot(x - cornerPoints[index], y - cornerPoints[index + 1]) <= radius;
    }

    /** Inside the bitmap itself, handles excluded, so a touch on a handle is the handle's. */
    public boolean isTouchingBody(float x, float y) {
        if (bitmap == null || isTouchingCorner(x, y) || isTouchingRotate(x, y)
                || showEditIcon && isNear(x, y, 6)) {
            return false;
        }
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap pixels, so a turned layer is hit on its own shape and
        // not on its bounding box.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    public boolean isTouchingCorner(float x, float y) {
        return bitmap != null && isNear(x, y, 4);
    }

    public boolean isTouchingRotate(float x, float y) {
        return bitmap != null && isNear(x, y, 2);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // the frame and handles show only while focused
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // An unfocused layer passes the touch on; Edit_Activity decides which layer has
                // focus.
                if (!isFocusable()) {
                    return false;
                }
                // Scale before rotate before body: this order settles a touch that is near more
                // than one of them.
                if (isTouchingCorner(x, y)) {
                    touchMode = 2;
                } else if (isTouchingRotate(x, y)) {
                    touchMode = 3;
                } else if (isTouchingBody(x, y)) {
                    touchMode = 1;
                } else if (showEditIcon && isNear(x, y, 6)) {
                    // the edit handle: Edit_Activity acted on it; keep the touch from lower layers
                    touchMode = 0;
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                // Distance and angle from the centre at the start. Moves scale and turn by the
                // change from these.
                lastDistance = (float) Math.hypot(x - centerX(), y - centerY());
                lastAngle = (float) Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
                // Returning true claims the gesture, so the moves and the up that follow come
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The centre is taken before this move changes the matrix.
                float cx = centerX(), cy = centerY();
                if (touchMode == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (touchMode == 2) {
                    float distance = (float) Math.hypot(x - cx, y - cy);
                    // A ratio of distances: dragging the handle from 100 to 120 px off the centre
                    // scales by 1.2 about the centre.
                    float scale = distance / lastDistance;
                    // no smaller than a handle, so the layer can still be grabbed
                    if (lastDistance > 0 && Math.hypot(cornerPoints[4] - cornerPoints[0],
                            cornerPoints[5] - cornerPoints[1]) * scale >= editIconWidth) {
                        matrix.postScale(scale, scale, cx, cy);
                        lastDistance = distance;
                    }
                } else if (touchMode == 3) {
                    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
                    // atan2 jumps by 360 degrees across the left side, which is the same turn, so
                    // the layer does not spin.
                    matrix.postRotate(angle - lastAngle, cx, cy);
                    lastAngle = angle;
                }
                // Updated in every mode, though only the move reads them.
                lastX = x;
                lastY = y;
                updatePoints();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = 0;
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (isFocusable()) {
            Path frame = new Path();
            frame.moveTo(cornerPoints[0], cornerPoints[1]);
            for (int i = 2; i < 8; i += 2) {
                frame.lineTo(cornerPoints[i], cornerPoints[i + 1]);
            }
            frame.close();
            canvas.drawPath(frame, framePaint);
            float radius = editIconWidth / 2f;
            // Rotate is at top right (slot 2), scale at bottom right (4), edit at bottom left (6).
            drawHandle(canvas, 2, radius, Color.rgb(0x21, 0x96, 0xF3));
            drawHandle(canvas, 4, radius, Color.rgb(0x4C, 0xAF, 0x50));
            if (showEditIcon) {
                drawHandle(canvas, 6, radius, Color.rgb(0xFF, 0x98, 0x00));
            }
        }
    }

    public void drawHandle(Canvas canvas, int index, float radius, int handleColor) {
        handlePaint.setColor(handleColor);
        // The filled disc is drawn first, then the white outline over it.
        canvas.drawCircle(cornerPoints[index], cornerPoints[index + 1], radius, handlePaint);
        canvas.drawCircle(cornerPoints[index], cornerPoints[index + 1], radius, framePaint);
    }

    public void setEdit(boolean editing) {
        this.editing = editing;
    }

    public String getText() {
        return text;
    }

    /** A text layer (non-empty text) is reopened in the text editor, never tinted. */
    public void setText(String text) {
        // null is stored as "", so equals never meets null.
        this.text = text == null ? "" : text;
        // Tintable only when the layer has an edit handle and holds no text.
        active = showEditIcon && this.text.equals("");
    }

    public String getColor() {
        return color;
    }

    // "" is what applyTextStyle takes for "leave unchanged"
    public void setColor(String color) {
        this.color = color == null ? "" : color;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font == null ? "" : font;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public int getCircle() {
        return circle;
    }

    public void setCircle(int circle) {
        this.circle = circle;
    }
}
