/*
 * A 3x3 pattern lock view that turns touch input into an ordered list of Cell objects and reports
 * it through OnPatternListener. Each press resets the pattern, cells are added as the finger
 * enters their hit areas, and on lift the whole list goes to onPatternDetected. onDraw paints the
 * path through the cell centres, plus a tail to the finger while a pattern is in progress.
 * mPattern and mPatternDrawn must stay in step: the list gives the order and the grid records
 * which cells are used. A listener must be set before any touch, because every callback is made
 * without a null check.
 */
package com.garsadex.sdk.nativeauth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.garsadex.sangforsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 图案锁: 手指划过的点依次连成图案，抬起时报告整个图案。
 * 已连的点和连线按显示模式着色(Correct 蓝, Wrong 红)。
 */
public class LockPatternView extends View {

	/**
	 * 只在按中点的中心区域时算命中，这样斜着划过两点之间不会误连旁边的点
	 */
	private static final float HIT_FACTOR = 0.6f;

	public enum DisplayMode {
		Correct, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	/**
	 * 九个点各一个实例，可以用 == 比较
	 */
	public static final class Cell {
		/**
		 * Filled once in the static block below, so Cell.of always returns the same instance for a
		 * position; a row or column outside 0..2 throws ArrayIndexOutOfBoundsException.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];

		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new Cell(i, j);
				}
			}
		}

		private final int row;
		private final int column;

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
	}

	/**
	 * Cells in the order they were joined; the capacity is 9 because each cell can appear at most
	 * once.
	 */
	private final ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
	/**
	 * Mirrors mPattern by position; used for the already-used check in detectAndAddHit and for
	 * colouring dots in onDraw.
	 */
	private final boolean[][] mPatternDrawn = new boolean[3][3];
	private OnPatternListener mOnPatternListener;
	private DisplayMode mDisplayMode = DisplayMode.Correct;
	private boolean mInputEnabled = true;
	private boolean mPatternInProgress = false;
	/**
	 * Last finger position, drawn as the loose end of the path while mPatternInProgress is true;
	 * -1 before the first touch.
	 */
	private float mInProgressX = -1;
	private float mInProgressY = -1;
	/**
	 * Size of one grid cell after padding, set in onSizeChanged and used for both hit testing and
	 * drawing.
	 */
	private float mSquareWidth;
	private float mSquareHeight;

	private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();

	public LockPatternView(Context context) {
		super(context);
		// Round joins and caps give the line between dots smooth corners and ends.
		mPathPaint.setStyle(Paint.Style.STROKE);
		mPathPaint.setStrokeJoin(Paint.Join.ROUND);
		mPathPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	/**
	 * 须在接受触摸前设置
	 */
	public void setOnPatternListener(OnPatternListener onPatternListener) {
		mOnPatternListener = onPatternListener;
	}

	/**
	 * Only recolours the view; the pattern stays until clearPattern or the next press.
	 */
	public void setDisplayMode(DisplayMode displayMode) {
		mDisplayMode = displayMode;
		invalidate();
	}

	/**
	 * Also sets the display mode back to Correct.
	 */
	public void clearPattern() {
		resetPattern();
	}

	public void enableInput() {
		mInputEnabled = true;
	}

	/**
	 * While input is disabled, onTouchEvent returns false, so touches pass through without
	 * changing the pattern.
	 */
	public void disableInput() {
		mInputEnabled = false;
	}

	private void resetPattern() {
		mPattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				mPatternDrawn[i][j] = false;
			}
		}
		// Resetting the mode makes a new attempt after a wrong one start in the Correct colour.
		mDisplayMode = DisplayMode.Correct;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 正方形，边长取可用宽高中较小的
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Each cell is a third of the padded area; a width of 1080 with 30 px padding on each side
		// gives 340 px per cell.
		mSquareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
		mSquareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mInputEnabled || !isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each press starts a fresh pattern, discarding the previous one and any Wrong
				// mode.
				resetPattern();
				mInProgressX = event.getX();
				mInProgressY = event.getY();
				// A press that lands between cells starts nothing; the pattern can still begin
				// later during ACTION_MOVE.
				if (detectAndAddHit(event.getX(), event.getY()) != null) {
					mPatternInProgress = true;
					mOnPatternListener.onPatternStart();
				} else if (mPatternInProgress) {
					mPatternInProgress = false;
					mOnPatternListener.onPatternCleared();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Walks the batched historical points and then the current point (i ==
				// getHistorySize()), so a fast swipe cannot skip a cell between two events.
				for (int i = 0; i <= event.getHistorySize(); i++) {
					float x = i < event.getHistorySize() ? event.getHistoricalX(i) : event.getX();
					float y = i < event.getHistorySize() ? event.getHistoricalY(i) : event.getY();
					// onPatternStart fires once per gesture, for the first cell hit, whether that
					// happens on the press or during a move.
					if (detectAndAddHit(x, y) != null && !mPatternInProgress) {
						mPatternInProgress = true;
						mOnPatternListener.onPatternStart();
					}
				}
				mInProgressX = event.getX();
				mInProgressY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// A lift with no cell hit reports nothing. The live list is passed and it changes
				// on the next press, so a listener that keeps it needs a copy. The dots stay on
				// screen so they can be shown as Wrong.
				if (!mPattern.isEmpty()) {
					mPatternInProgress = false;
					mOnPatternListener.onPatternDetected(mPattern);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (mPatternInProgress) {
					mPatternInProgress = false;
					// Cancel clears the pattern only when one has started.
					resetPattern();
					mOnPatternListener.onPatternCleared();
				}
				break;
			default:
				// Other actions are not consumed and skip the redraw.
				return false;
		}
		invalidate();
		return true;
	}

	/**
	 * 命中一个未连的点时把它加入图案；跳过的中间点(如A到C之间的B)若未连则先补上
	 */
	private Cell detectAndAddHit(float x, float y) {
		// Rows come from y and columns from x, both measured from the padded edge.
		int row = getHit(y - getPaddingTop(), mSquareHeight);
		int column = getHit(x - getPaddingLeft(), mSquareWidth);
		// Nothing is added for a point outside every hit area or on a cell already used.
		if (row < 0 || column < 0 || mPatternDrawn[row][column]) {
			return null;
		}
		if (!mPattern.isEmpty()) {
			Cell last = mPattern.get(mPattern.size() - 1);
			int dRow = row - last.row;
			int dColumn = column - last.column;
			// Both deltas must be 0 or ±2 for the move to pass over a middle cell. For example,
			// (0,0) to (2,2) adds (1,1) and (0,0) to (0,2) adds (0,1), while (0,0) to (1,2) adds
			// nothing.
			if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
				int middleRow = last.row + dRow / 2;
				int middleColumn = last.column + dColumn / 2;
				// The middle cell is added before the target so the order reads A, B, C.
				if (!mPatternDrawn[middleRow][middleColumn]) {
					addCellToPattern(Cell.of(middleRow, middleColumn));
				}
			}
		}
		Cell cell = Cell.of(row, column);
		addCellToPattern(cell);
		return cell;
	}

	private int getHit(float offset, float squareSize) {
		// Only the middle 60% of each cell counts as a hit. With 340 px cells the hit span is 204
		// px with a 68 px margin on each side, so cell 1 covers offsets 408 to 612.
		float hitSize = squareSize * HIT_FACTOR;
		float margin = (squareSize - hitSize) / 2f;
		for (int i = 0; i < 3; i++) {
			float start = i * squareSize + margin;
			if (offset >= start && offset <= start + hitSize) {
				return i;
			}
		}
		// Returns -1 for points in a margin or outside the grid.
		return -1;
	}

	private void addCellToPattern(Cell cell) {
		mPatternDrawn[cell.row][cell.column] = true;
		mPattern.add(cell);
		// The listener sees the live list after every added cell, including a filled-in middle
		// cell.
		mOnPatternListener.onPatternCellAdded(mPattern);
	}

	private float getCenterX(int column) {
		return getPaddingLeft() + column * mSquareWidth + mSquareWidth / 2f;
	}

	private float getCenterY(int row) {
		return getPaddingTop() + row * mSquareHeight + mSquareHeight / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The dot radius is a tenth of a cell, 34 px for 340 px cells. A used dot is drawn 1.5
		// times larger, and the line is half the radius wide.
		float radius = Math.min(mSquareWidth, mSquareHeight) / 10f;
		int modeColor = getResources().getColor(mDisplayMode == DisplayMode.Wrong
				? R.color.pattern_lock_tips_error : R.color.app_style_bule);

		if (!mPattern.isEmpty()) {
			// rewind empties the path but keeps its storage for reuse on every frame.
			mPath.rewind();
			for (int i = 0; i < mPattern.size(); i++) {
				Cell cell = mPattern.get(i);
				if (i == 0) {
					mPath.moveTo(getCenterX(cell.column), getCenterY(cell.row));
				} else {
					mPath.lineTo(getCenterX(cell.column), getCenterY(cell.row));
				}
			}
			if (mPatternInProgress) {
				mPath.lineTo(mInProgressX, mInProgressY);
			}
			mPathPaint.setColor(modeColor);
			mPathPaint.setStrokeWidth(radius / 2f);
			canvas.drawPath(mPath, mPathPaint);
		}

		// Dots are drawn after the path so they sit on top of the line.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				boolean drawn = mPatternDrawn[i][j];
				mDotPaint.setColor(drawn ? modeColor : Color.WHITE);
				canvas.drawCircle(getCenterX(j), getCenterY(i), drawn ? radius * 1.5f : radius, mDotPaint);
			}
		}
	}
}
