/*
 * Keeps one RectF, cover, in view pixels and redraws everything from it. resetCover rebuilds it
 * from the three option indexes whenever refreshDragScaleView changes one, while onTouchEvent
 * moves it with one pointer or scales it with two, through move and scale, which both clamp it to
 * the picture. onDraw dims the four strips around the cover, outlines it, draws the inner cell
 * lines and, when numbering is on, one label per cell. The view measures itself to exactly
 * imageWidth x imageHeight, so the cover's coordinates are the picture's pixels.
 */
package com.evletor.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.evletor.sdk.util.ScreenUtils;

/**
 * The cover laid over a picture of imageWidth x imageHeight: a frame split into cells that can be
 * dragged with one finger and resized with two, always kept inside the picture. Outside the frame
 * the picture is dimmed. refreshDragScaleView(type, index) sets, as in the palace options,
 * type 0 the ratio of one cell (1:1, 3:4, 9:16, free = the whole picture), type 1 the cells
 * (2, 3 in a row, 4, 6, 9) and type 2 the numbering (none, "1", "01", "①"); getPositions() gives
 * those three indexes.
 */
public class DragScaleView extends View {

    /**
     * Indexed by positions[1]: index 3 gives 3 columns by 2 rows, six cells; the largest grid, 3 x
     * 3, matches the nine entries of CIRCLED.
     */
    private static final int[][] GRIDS = {{2, 1}, {3, 1}, {2, 2}, {3, 2}, {3, 3}}; // columns, rows
    /**
     * Indexed by positions[0]; an index of 3 or more falls past this table, and resetCover then
     * leaves the cover at the full picture.
     */
    private static final float[][] RATIOS = {{1, 1}, {3, 4}, {9, 16}}; // cell width : height
    private static final String[] CIRCLED = {"①", "②", "③", "④", "⑤", "⑥", "⑦", "⑧", "⑨"};

    private final int imageWidth;
    private final int imageHeight;
    /**
     * Option indexes by type: 0 ratio, 1 grid, 2 numbering; starting at 0 they mean 1:1 cells in a
     * 2 x 1 grid with no numbering.
     */
    private final int[] positions = {0, 0, 0};
    /**
     * When set, columns() and rows() both return 1 and resetCover uses the 1:1 ratio whatever
     * positions holds.
     */
    private final boolean single;
    private final RectF cover = new RectF();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rectText = new Rect();
    /**
     * Offset added to each label's baseline in onDraw, and handed out through getDp4.
     */
    private final int dp4 = ScreenUtils.dp2px(4f);
    /**
     * Touch state carried between events: the last single-pointer position and the last
     * two-pointer spread, where a spread of 0 means no pinch is running.
     */
    private float lastX, lastY, lastDistance;

    public DragScaleView(Context context, int imageWidth, int imageHeight) {
        this(context, imageWidth, imageHeight, false);
    }

    /** With single set, the cover is one square cell (a square crop frame). */
    public DragScaleView(Context context, int imageWidth, int imageHeight, boolean single) {
        super(context);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.single = single;
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ScreenUtils.dp2px(2f));
        maskPaint.setColor(0x99000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ScreenUtils.dp2px(24f));
        resetCover();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view is exactly the picture's size and cover
        // coordinates need no scaling.
        setMeasuredDimension(imageWidth, imageHeight);
    }

    private int columns() {
        return single ? 1 : GRIDS[positions[1]][0];
    }

    private int rows() {
        return single ? 1 : GRIDS[positions[1]][1];
    }

    /** Largest frame of the chosen ratio that fits the picture, centred. */
    private void resetCover() {
        float w = imageWidth;
        float h = imageHeight;
        // Only a fixed ratio shrinks the frame; the free option, an index past RATIOS, keeps w and
        // h at the whole picture.
        if (single || positions[0] < RATIOS.length) {
            float[] r = single ? RATIOS[0] : RATIOS[positions[0]];
            // Ratio of the whole frame, width over height: cell ratio times columns over rows,
            // e.g. 3:4 cells in a 3 x 2 grid give (3 * 3) / (2 * 4) = 1.125.
            float ratio = (columns() * r[0]) / (rows() * r[1]);
            // A picture wider than the ratio is limited by its height, otherwise by its width;
            // e.g. 1000 x 800 (1.25) against 1.125 gives w = 800 * 1.125 = 900 and h = 800.
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        // Centres the frame; with the numbers above, left = (1000 - 900) / 2 = 50 and top = 0.
        cover.set((imageWidth - w) / 2, (imageHeight - h) / 2, (imageWidth + w) / 2, (imageHeight + h) / 2);
        String[] numbers = getNumbers();
        if (numbers != null) {
            // Measures only the first label; onDraw places every label from these bounds, and
            // without numbering they are emptied.
            textPaint.getTextBounds(numbers[0], 0, numbers[0].length(), rectText);
        } else {
            rectText.setEmpty();
        }
        invalidate();
    }

    public void refreshDragScaleView(int type, int index) {
        // A type outside 0..2 changes nothing; an accepted change rebuilds the cover from scratch,
        // so any earlier drag or pinch is lost.
        if (type >= 0 && type < positions.length) {
            positions[type] = index;
            resetCover();
        }
    }

    public float getCoverX() {
        return cover.left;
    }

    public float getCoverY() {
        return cover.top;
    }

    public float getCoverW() {
        return cover.width();
    }

    public float getCoverH() {
        return cover.height();
    }

    public int[] getPositions() {
        // Returns the field itself, so writes to the array change the options without rebuilding
        // the cover.
        return positions;
    }

    /** The label of each cell, row by row, or null without numbering. */
    public String[] getNumbers() {
        // Numbering index 0 or below means no labels, which resetCover and onDraw both read as
        // null.
        if (positions[2] <= 0) {
            return null;
        }
        String[] numbers = new String[columns() * rows()];
        for (int i = 0; i < numbers.length; i++) {
            // 1 gives plain numbers, 2 gives two digits through %02d (7 becomes 07), any other
            // value the circled digit at the cell's index; cells count from 1 in reading order.
            numbers[i] = positions[2] == 1 ? String.valueOf(i + 1)
                    : positions[2] == 2 ? String.format("%02d", i + 1) : CIRCLED[i];
        }
        return numbers;
    }

    /** Bounds of a label at the numbering's text size. */
    public Rect getRectText() {
        return rectText;
    }

    public int getDp4() {
        return dp4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, imageWidth, cover.top, maskPaint);
        canvas.drawRect(0, cover.bottom, imageWidth, imageHeight, maskPaint);
        canvas.drawRect(0, cover.top, cover.left, cover.bottom, maskPaint);
        canvas.drawRect(cover.right, cover.top, imageWidth, cover.bottom, maskPaint);
        canvas.drawRect(cover, linePaint);
        // Cell size taken from the current cover, so the grid follows drags and pinches.
        float cw = cover.width() / columns();
        float ch = cover.height() / rows();
        for (int i = 1; i < columns(); i++) {
            canvas.drawLine(cover.left + i * cw, cover.top, cover.left + i * cw, cover.bottom, linePaint);
        }
        for (int j = 1; j < rows(); j++) {
            canvas.drawLine(cover.left, cover.top + j * ch, cover.right, cover.top + j * ch, linePaint);
        }
        String[] numbers = getNumbers();
        if (numbers != null) {
            for (int j = 0; j < rows(); j++) {
                for (int i = 0; i < columns(); i++) {
                    // Each label is centred across its cell and sits near the cell's bottom:
                    // baseline at the bottom edge minus the label's height plus dp4.
                    canvas.drawText(numbers[j * columns() + i],
                            cover.left + i * cw + cw / 2 - rectText.width() / 2f,
                            cover.top + (j + 1) * ch - rectText.height() + dp4, textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            // A second pointer starts a pinch by recording the spread between pointers 0 and 1.
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down carries on dragging from where it is.
                int up = event.getActionIndex();
                // Picks whichever of pointers 0 and 1 is not the one going up.
                int keep = up == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                // Zeroing the spread stops any scaling until the next ACTION_POINTER_DOWN records
                // a fresh one.
                lastDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // With two or more pointers only the first two count, and only while a spread is
                // recorded; each step scales by new spread over old, e.g. 150 px after 100 px
                // scales by 1.5.
                if (event.getPointerCount() >= 2 && lastDistance > 0) {
                    float d = distance(event);
                    scale(d / lastDistance);
                    lastDistance = d;
                } else if (event.getPointerCount() == 1) {
                    // Moves by the change since the last event, then stores the new position so
                    // each step is applied once.
                    move(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }

    private void move(float dx, float dy) {
        // Clamps the step so the cover stays within the picture: with left at 20, a step of -50
        // becomes -20.
        dx = Math.max(-cover.left, Math.min(dx, imageWidth - cover.right));
        dy = Math.max(-cover.top, Math.min(dy, imageHeight - cover.bottom));
        cover.offset(dx, dy);
    }

    /** Scales about the centre, no larger than the picture and no smaller than 40 dp a side. */
    private void scale(float factor) {
        float w = cover.width() * factor;
        float h = cover.height() * factor;
        // Largest factor that keeps both sides within the picture; e.g. a 400 x 300 cover on a
        // 1000 x 600 picture gives min(2.5, 2) = 2.
        float max = Math.min(imageWidth / cover.width(), imageHeight / cover.height());
        // Smallest factor that keeps the shorter side at dp2px(40f); a factor outside min..max
        // drops the whole step rather than being clamped.
        float min = ScreenUtils.dp2px(40f) / Math.min(cover.width(), cover.height());
        if (factor > max || factor < min) {
            return;
        }
        // Keeps the centre at least half the new size from each edge, so a grown cover is pushed
        // back inside the picture instead of crossing its border.
        float cx = Math.max(w / 2, Math.min(cover.centerX(), imageWidth - w / 2));
        float cy = Math.max(h / 2, Math.min(cover.centerY(), imageHeight - h / 2));
        cover.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
