/*
 * Plain holder pairing enabled and disabled bitmaps with a label and a click listener.
 */
package com.lorsator.licai.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
    public Bitmap enableLogo;
    public Bitmap disableLogo;
    public String label;
    public View.OnClickListener listener;
}
