// Stand-in for WheelPicker's (cn.aigestudio.wheelpicker, not served by Maven) WheelPicker: a
// plain TextView that holds a list of items and a selected position and shows the selected
// item. It does not scroll; setSelectedItemPosition selects an item and tells the
// OnWheelChangeListener, as a finished scroll would.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends TextView {
    private List data = new ArrayList();
    private int selectedPosition;
    private OnWheelChangeListener onWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * A position that is past the end of the new data goes back to the first item.
     */
    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (selectedPosition >= this.data.size()) {
            selectedPosition = 0;
        }
        showSelected();
    }

    public List getData() {
        return data;
    }

    /**
     * Positions outside the data are ignored.
     */
    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selectedPosition = position;
        showSelected();
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(position);
        }
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.onWheelChangeListener = listener;
    }

    private void showSelected() {
        setText(data.isEmpty() ? "" : String.valueOf(data.get(selectedPosition)));
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
