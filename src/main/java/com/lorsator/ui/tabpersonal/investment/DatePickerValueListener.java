/*
 * Turns a WheelDatePicker selection callback into a call to onBeginDateSelected on the given
 * DatePickerActivity, passing the picker and the chosen date through unchanged. The private
 * constructor makes of the only way to create one.
 */
package com.lorsator.ui.tabpersonal.investment;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;

import java.util.Date;

final class DatePickerValueListener implements WheelDatePicker.OnDateSelectedListener {
  private final DatePickerActivity activity;

  private DatePickerValueListener(DatePickerActivity activity) {
    this.activity = activity;
  }

  public static WheelDatePicker.OnDateSelectedListener of(DatePickerActivity activity) {
    return new DatePickerValueListener(activity);
  }

  @java.lang.Override
  public void onDateSelected(WheelDatePicker picker, Date date) {
    activity.onBeginDateSelected(picker, date);
  }
}
