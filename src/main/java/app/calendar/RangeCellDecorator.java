/*
 * Styles calendar cells to mark a list of selected dates and one start date. Each kind gets its
 * own background and a caption in the optional textV view. Non-selectable days show "..." unless
 * they are one of the marked dates, in which case the day number is written back. The most recent
 * cell decorated as startDate is kept in decoratedView for getDecoratedView.
 */
package app.calendar;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;

import app.R;
import app.util.DateUtils;
import app.util.ListUtil;
import app.util.TypefaceCache;

import com.squareup.timessquare.CalendarCellDecorator;

import java.util.Date;
import java.util.List;

public class RangeCellDecorator implements CalendarCellDecorator {

    /**
     * The dates list is kept by reference, from becomes startDate, and limit sets the only month
     * whose days stay visible.
     */
    public RangeCellDecorator(List<Date> dates,Date from, Date limit) {
        selectedDates = dates;
        this.startDate=from;
        this.limitDate=limit;
    }
    public Date limitDate;

    public View decoratedView;
    public Date startDate=null;

    @Override
    public void decorate(CalendarCellView cell, Date date) {
        // Days outside the calendar's range are not selectable: their number becomes "...".
        boolean is = !cell.isSelectable();
        // A cell hidden here still runs through the rest of the method, so its text and background
        // may still be changed below.
        if(limitDate!=null && !DateUtils.isSameMonth(date,limitDate)) {
            cell.setVisibility(View.INVISIBLE);
        } else {
            cell.setVisibility(View.VISIBLE);
            cell.getDayOfMonthTextView().setTypeface(TypefaceCache.getDefaultTypeface(cell.getContext()));
        }
        // Days whose DateUtils.getDayOfWeek value is 0 or 6 get a fixed text color.
        if (DateUtils.getDayOfWeek(date)==0 || (DateUtils.getDayOfWeek(date)==6)) {
            cell.getDayOfMonthTextView().setTextColor(Color.parseColor("#ce953b"));
        }
        if (is) {
            cell.getDayOfMonthTextView().setText("...");
        }
        // This test runs after the "..." placeholder is set, so a non-selectable selected day gets
        // its number back from DateUtils.getDayOfMonth.
        if (containsDate(selectedDates, date)) {
            if (is) {
                cell.getDayOfMonthTextView().setText(String.valueOf(DateUtils.getDayOfMonth(date)));
            }
            cell.getDayOfMonthTextView().setBackgroundDrawable(cell.getResources().getDrawable(R.drawable.rect_reddot));
            // textV exists only in some layouts; when it is null, no caption is shown.
            TextView tv1 = (TextView)cell.findViewById(R.id.textV);
            if (tv1!=null){
                tv1.setVisibility(View.VISIBLE);
                tv1.setText("计息结束");
                // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to
                // avoid scaling it a second time.
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getContext().getResources().getDimension(R.dimen.calendar_small_text_size));
                tv1.setTextColor(Color.parseColor("#5F82FF"));
            }

        }

        // This runs after the selected-date block, so a day that is both selected and startDate
        // ends up with the start background, white text and the caption "退至余额" instead of "计息结束".
        if(startDate!=null && DateUtils.isSameDay(date,startDate)) {
            if (is) {
                cell.getDayOfMonthTextView().setText(String.valueOf(DateUtils.getDayOfMonth(date)));
            }
            cell.getDayOfMonthTextView().setBackgroundDrawable(cell.getResources().getDrawable(R.drawable.rect_orange_right));
            cell.getDayOfMonthTextView().setTextColor(Color.parseColor("#ffffff"));
            cell.getDayOfMonthTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getContext().getResources().getDimension(R.dimen.credits_detail_small_text_size));
            TextView tv1 = (TextView)cell.findViewById(R.id.textV);
            if (tv1!=null){
                tv1.setVisibility(View.VISIBLE);
                tv1.setText("退至余额");
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getContext().getResources().getDimension(R.dimen.calendar_small_text_size));
                tv1.setTextColor(Color.parseColor("#f8714a"));
            }
            // Overwritten on each match, so it holds the last cell decorated as startDate; it
            // stays null until such a cell is decorated.
            decoratedView=cell;
        }
    }

    /**
     * Returns false when ListUtil.isEmpty reports the list empty or when date is null. Otherwise
     * it skips null entries and matches by calendar day through DateUtils.isSameDay.
     */
    public final boolean containsDate(List<Date> dates, Date date) {
        if (ListUtil.isEmpty(dates)) {
            return false;
        }
        if (date == null) {
            return false;
        }
        for (Date d : dates) {
            if(d!=null) {
                if (DateUtils.isSameDay(d, date)){
                    return true;
                }
            }
        }
        return false;
    }

    public List<Date> selectedDates;

    public View getDecoratedView() {
        return decoratedView;
    }
}
