/*
 * Builds each calendar day cell by inflating the item_calendar_day3 layout into the cell and
 * registering that layout's numeral TextView as the cell's day-of-month text view.
 */
package app.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;

import app.R;

import com.squareup.timessquare.DayViewAdapter;

public class CellInflaterG implements DayViewAdapter {

    @Override
    public void makeCellView(CalendarCellView calendarCellView) {
        // Inflating with attachToRoot set to false gives the view layout params from the cell, and
        // the view is then added to the cell explicitly below.
        View view = LayoutInflater.from(calendarCellView.getContext()).inflate(R.layout.item_calendar_day3, calendarCellView, false);
        TextView textView = (TextView) view.findViewById(R.id.numeral);
        calendarCellView.addView(view);
        calendarCellView.setDayOfMonthTextView(textView);
    }
}
