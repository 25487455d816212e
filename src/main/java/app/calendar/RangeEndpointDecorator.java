/*
 * Marks a start date and an end date on a calendar. Each gets its own background, white numerals
 * and a caption in the optional textV view. Days outside limitDate's month are hidden, and
 * non-selectable days show "..." unless they are one of the two endpoints.
 */
package app.calendar;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;

import app.R;
import app.util.DateUtils;
import app.util.TypefaceCache;

import com.squareup.timessquare.CalendarCellDecorator;

import java.util.Date;

public class RangeEndpointDecorator implements CalendarCellDecorator {

    /**
     * When limit is null, the days of every month stay visible.
     */
    public RangeEndpointDecorator(Date start, Date end,Date limit) {
        this.startDate = start;
        this.endDate=end;
        this.limitDate=limit;
    }
    public Date limitDate;

    public Date startDate = null;
    public Date endDate=null;

    @Override
    public void decorate(CalendarCellView cell, Date date) {
        // Days outside the calendar's range are not selectable: their number becomes "...".
        boolean is = !cell.isSelectable();
        // A cell hidden here still runs through the steps below, so its text may still change.
        if(limitDate!=null && !DateUtils.isSameMonth(date,limitDate)) {
            cell.setVisibility(View.INVISIBLE);
        } else {
            cell.setVisibility(View.VISIBLE);
            cell.getDayOfMonthTextView().setTypeface(TypefaceCache.getDefaultTypeface(cell.getContext()));
        }
        // Days whose DateUtils.getDayOfWeek value is 0 or 6 get a fixed text color, which an
        // endpoint's white text overrides below.
        if (DateUtils.getDayOfWeek(date)==0 || (DateUtils.getDayOfWeek(date)==6)) {
            cell.getDayOfMonthTextView().setTextColor(Color.parseColor("#ce953b"));
        }

        if (is) {
            cell.getDayOfMonthTextView().setText("...");
        }

        // The start day gets rect_blue_left and the caption "计息结束", and the day number is written
        // back if the placeholder was set.
        if(startDate!=null && DateUtils.isSameDay(date,startDate)) {
            if (is) {
                cell.getDayOfMonthTextView().setText(String.valueOf(DateUtils.getDayOfMonth(date)));
           }

            cell.getDayOfMonthTextView().setBackgroundDrawable(cell.getResources().getDrawable(R.drawable.rect_blue_left));
            cell.getDayOfMonthTextView().setTextColor(Color.parseColor("#ffffff"));

            TextView tv1 = (TextView)cell.findViewById(R.id.textV);
            if (tv1!=null){
                tv1.setVisibility(View.VISIBLE);
                tv1.setText("计息结束");
                tv1.setTextColor(Color.parseColor("#6392e3"));
            }
        }
        // This is checked after the start date, so when startDate and endDate are the same day,
        // the end background and the caption "退至余额" replace the start styling.
        if (endDate!=null && DateUtils.isSameDay(date, endDate)){
            if (is) {
                cell.getDayOfMonthTextView().setText(String.valueOf(DateUtils.getDayOfMonth(date)));
            }
            cell.getDayOfMonthTextView().setBackgroundDrawable(cell.getResources().getDrawable(R.drawable.rect_orange_right));
            cell.getDayOfMonthTextView().setTextColor(Color.parseColor("#ffffff"));
            TextView tv1 = (TextView)cell.findViewById(R.id.textV);
            if (tv1!=null){
                tv1.setVisibility(View.VISIBLE);
                tv1.setText("退至余额");

                tv1.setTextColor(Color.parseColor("#f8714a"));
            }
        }

    }

}
