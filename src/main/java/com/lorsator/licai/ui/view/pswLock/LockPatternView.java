package com.lorsator.licai.ui.view.pswLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 3x3 gesture lock. The user draws a pattern by pressing on a dot and dragging through others;
 * each dot is taken once, and a dot passed over on a straight line between two taken dots is
 * taken too. The listener hears the start, each added dot, and the whole pattern when the finger
 * lifts.
 * <p>
 * Dot centres: the view is split into 3x3 equal cells (inside its padding) and each dot sits in
 * the middle of its cell; a touch within 40% of the cell size from a centre hits that dot.
 * <p>
 * The drawn line and taken dots are in {@link #pathColor}; with {@link #isChecked} set they are
 * not shown while drawing. In {@link DisplayMode#Wrong} the pattern is shown in red until
 * clearPattern.
 */
public class LockPatternView extends View {

    /**
     * Colour of the line and the taken dots (ARGB); shared by every LockPatternView. 0 draws
     * nothing.
     */
    public static int pathColor = Color.WHITE;
    /**
     * When true (the setting "hide the track") the pattern being drawn is not shown; shared by
     * every LockPatternView.
     */
    public static boolean isChecked = false;

    private static final int WRONG_COLOR = 0xFFFF3B30;
    private static final int DOT_COLOR = 0xFFCCCCCC;
    private static final float HIT_FACTOR = 0.4f;

    public enum DisplayMode {
        /** The pattern as drawn. */
        Correct,
        /** The pattern marked as wrong, in red. */
        Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * One dot of the grid, by row and column (0 to 2). Equal when row and column are.
     */
    public static final class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Cell)) {
                return false;
            }
            Cell other = (Cell) o;
            return row == other.row && column == other.column;
        }

        @Override
        public int hashCode() {
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ArrayList<Cell> pattern = new ArrayList<>(9);
    private final boolean[][] taken = new boolean[3][3];

    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean patternInProgress;
    private boolean tactileFeedbackEnabled = true;
    private boolean inputEnabled = true;
    private float lastX = -1;
    private float lastY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.onPatternListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    /**
     * Removes the pattern from the view and goes back to {@link DisplayMode#Correct}.
     */
    public void clearPattern() {
        resetPattern();
        invalidate();
    }

    /** Lets the view take touches again after disableInput(). */
    public void enableInput() {
        inputEnabled = true;
    }

    /** Ignores touches, for example while a wrong pattern is shown. */
    public void disableInput() {
        inputEnabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !inputEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                handleMove(event.getX(), event.getY());
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    notifyPatternDetected();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (patternInProgress) {
                    resetPattern();
                    notifyPatternCleared();
                    invalidate();
                }
                return true;
            default:
                return false;
        }
    }

    private void handleActionDown(MotionEvent event) {
        resetPattern();
        float x = event.getX();
        float y = event.getY();
        Cell hit = cellAt(x, y);
        if (hit != null) {
            patternInProgress = true;
            notifyPatternStarted();
            addCellWithGap(hit);
        }
        lastX = x;
        lastY = y;
        invalidate();
    }

    private void handleMove(float x, float y) {
        Cell hit = cellAt(x, y);
        if (hit != null && !taken[hit.getRow()][hit.getColumn()]) {
            if (!patternInProgress) {
                patternInProgress = true;
                notifyPatternStarted();
            }
            addCellWithGap(hit);
        }
        lastX = x;
        lastY = y;
        invalidate();
    }

    /**
     * Adds the cell, after first adding the cell halfway on a straight line from the previous one
     * when there is one and it is not taken yet.
     */
    private void addCellWithGap(Cell cell) {
        if (taken[cell.getRow()][cell.getColumn()]) {
            return;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            // Only a jump of two rows and/or two columns passes exactly over a dot.
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                int row = last.getRow() + dRow / 2;
                int column = last.getColumn() + dColumn / 2;
                if (!taken[row][column]) {
                    addCell(Cell.of(row, column));
                }
            }
        }
        addCell(cell);
    }

    private void addCell(Cell cell) {
        taken[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(Collections.unmodifiableList(new ArrayList<>(pattern)));
        }
    }

    private void resetPattern() {
        pattern.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                taken[row][column] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
        lastX = -1;
        lastY = -1;
    }

    private void notifyPatternStarted() {
        if (onPatternListener != null) {
            onPatternListener.onPatternStart();
        }
    }

    private void notifyPatternDetected() {
        if (onPatternListener != null) {
            onPatternListener.onPatternDetected(new ArrayList<>(pattern));
        }
    }

    private void notifyPatternCleared() {
        if (onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private Cell cellAt(float x, float y) {
        float hitX = cellWidth() * HIT_FACTOR;
        float hitY = cellHeight() * HIT_FACTOR;
        for (int row = 0; row < 3; row++) {
            if (Math.abs(y - centerY(row)) > hitY) {
                continue;
            }
            for (int column = 0; column < 3; column++) {
                if (Math.abs(x - centerX(column)) <= hitX) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the two offered sizes.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(width, height);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean wrong = displayMode == DisplayMode.Wrong;
        boolean showTrack = wrong || !isChecked;
        int color = wrong ? WRONG_COLOR : pathColor;
        float radius = Math.min(cellWidth(), cellHeight()) * 0.3f;

        if (showTrack && !pattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                float x = centerX(cell.getColumn());
                float y = centerY(cell.getRow());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (patternInProgress && lastX >= 0) {
                path.lineTo(lastX, lastY);
            }
            linePaint.setColor(color);
            canvas.drawPath(path, linePaint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean isTaken = taken[row][column] && showTrack;
                float cx = centerX(column);
                float cy = centerY(row);
                dotPaint.setStyle(Paint.Style.STROKE);
                dotPaint.setStrokeWidth(2f);
                dotPaint.setColor(isTaken ? color : DOT_COLOR);
                canvas.drawCircle(cx, cy, radius, dotPaint);
                dotPaint.setStyle(Paint.Style.FILL);
                dotPaint.setColor(isTaken ? color : Color.TRANSPARENT);
                canvas.drawCircle(cx, cy, radius / 3f, dotPaint);
            }
        }
    }
}
