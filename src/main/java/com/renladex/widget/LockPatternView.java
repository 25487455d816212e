package com.renladex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3x3 grid of dots on which a pattern is drawn by dragging from dot to dot. A dot passed over
 * between two chosen dots is chosen too. The OnPatternListener hears the start, each dot added and
 * the finished pattern (on lifting the finger); a new drag first clears the old pattern. The
 * pattern stays shown until clearPattern(); DisplayMode.Wrong shows it in red. While input is
 * disabled touches are ignored.
 */
public class LockPatternView extends View {

    public static final int COLOR_REGULAR = 0xFFCCCCCC;
    public static final int COLOR_SELECTED = 0xFF1AAAEE;
    public static final int COLOR_WRONG = Color.RED;

    public final List<Cell> pattern = new ArrayList<>(9);
    public final boolean[][] patternDrawLookup = new boolean[3][3];
    public DisplayMode displayMode = DisplayMode.Correct;
    public boolean inputEnabled = true;
    public boolean patternInProgress;
    public OnPatternListener onPatternListener;
    /** Finger position while drawing, for the line from the last dot. */
    public float inProgressX = -1;
    public float inProgressY = -1;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : patternDrawLookup) {
            Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    public final float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    public final float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    public final float centerXForColumn(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    public final float centerYForRow(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /**
     * The dot under (x, y), within 70% of a cell around its centre, or null.
     */
    public final Cell hitCell(float x, float y) {
        float hitRadiusX = cellWidth() * 0.35f;
        float hitRadiusY = cellHeight() * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (Math.abs(x - centerXForColumn(column)) <= hitRadiusX && Math.abs(y - centerYForRow(row)) <= hitRadiusY) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    public final void addCell(Cell cell) {
        if (patternDrawLookup[cell.row][cell.column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            // A dot jumped over in a straight line between the last dot and this one is added first.
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                Cell middle = Cell.of(last.row + dRow / 2, last.column + dColumn / 2);
                if (!patternDrawLookup[middle.row][middle.column]) {
                    patternDrawLookup[middle.row][middle.column] = true;
                    pattern.add(middle);
                    notifyCellAdded();
                }
            }
        }
        patternDrawLookup[cell.row][cell.column] = true;
        pattern.add(cell);
        notifyCellAdded();
    }

    public final void notifyCellAdded() {
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(pattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                Cell first = hitCell(x, y);
                if (first != null) {
                    patternInProgress = true;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternStart();
                    }
                    addCell(first);
                }
                inProgressX = x;
                inProgressY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                patternInProgress = false;
                inProgressX = -1;
                inProgressY = -1;
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                patternInProgress = false;
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    public final void handleMove(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell != null) {
            if (!patternInProgress) {
                patternInProgress = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
            }
            addCell(cell);
        }
        inProgressX = x;
        inProgressY = y;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square, as large as the smaller side allows.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = getMeasuredWidth();
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(cellWidth(), cellHeight()) / 6f;
        int selectedColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_SELECTED;

        pathPaint.setStrokeWidth(radius / 2f);
        pathPaint.setColor(selectedColor);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerXForColumn(from.column), centerYForRow(from.row),
                    centerXForColumn(to.column), centerYForRow(to.row), pathPaint);
        }
        if (patternInProgress && !pattern.isEmpty() && inProgressX >= 0) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerXForColumn(last.column), centerYForRow(last.row), inProgressX, inProgressY, pathPaint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(patternDrawLookup[row][column] ? selectedColor : COLOR_REGULAR);
                canvas.drawCircle(centerXForColumn(column), centerYForRow(row), radius, dotPaint);
            }
        }
    }

    /**
     * One dot of the grid. There is one instance per position, so cells compare by identity.
     */
    public static final class Cell {
        public static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public enum DisplayMode {
        /** The pattern as drawn. */
        Correct,
        /** The pattern was wrong: shown in red. */
        Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }
}
