/*
 * onDraw takes over only when the text has two or more lines. It reuses the line breaks the
 * TextView's Layout already made but works out each baseline itself. Every line that gets spread
 * is drawn one character at a time, with an equal extra gap after each character. Other lines are
 * drawn in one call.
 */
package com.lorsator.licai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的TextView
 *
 * Spreads the characters of every line but the last evenly across the width, so both edges line
 * up. Lines ending in a line break, and single-line text, are drawn as usual.
 */
public class JustifyTextView extends TextView {

	public JustifyTextView(Context context) {
		super(context);
	}

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (layout == null || layout.getLineCount() < 2) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		CharSequence text = getText();
		int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		// The first baseline sits one text size below the top padding, and each later one a line
		// height lower.
		float lineY = getPaddingTop() + getTextSize();
		for (int i = 0; i < layout.getLineCount(); i++) {
			int start = layout.getLineStart(i);
			int end = layout.getLineEnd(i);
			String line = text.subSequence(start, end).toString();
			float width = paint.measureText(line);
			// A line that ends in a line break is drawn like the last line; its break character is
			// removed before drawing.
			boolean last = i == layout.getLineCount() - 1 || line.endsWith("\n");
			if (last || line.length() < 2) {
				canvas.drawText(line.replace("\n", ""), getPaddingLeft(), lineY, paint);
			} else {
				// The spare width is split over the gaps between characters: a 300px content width
				// and a 10-character line measuring 255px give 45/9 = 5px after each character.
				float gap = (viewWidth - width) / (line.length() - 1);
				float x = getPaddingLeft();
				for (int c = 0; c < line.length(); c++) {
					String ch = String.valueOf(line.charAt(c));
					canvas.drawText(ch, x, lineY, paint);
					x += paint.measureText(ch) + gap;
				}
			}
			lineY += getLineHeight();
		}
	}
}
