/*
 * Styles each calendar day cell. It hides days outside limitDate's month and colors the day
 * number. It highlights startDate with its own background and highlights a list of selected dates
 * with another background plus an optional marker view. The selected-date test goes through
 * isSelected, which compares whole days.
 */
package app.calendar;

import android.graphics.Color;
import android.view.View;

import com.squareup.timessquare.CalendarCellView;

import app.R;
import app.util.DateUtils;
import app.util.TypefaceCache;

import com.squareup.timessquare.CalendarCellDecorator;

import java.util.Date;
import java.util.List;

public class HighlightRangeDecoratorB implements CalendarCellDecorator {
    /**
     * The argument named end becomes startDate, and the dates list is kept by reference as
     * selectedDates.
     */
    public HighlightRangeDecoratorB(List<Date> dates,Date end,Date limit) {
        selectedDates = dates;
        limitDate=limit;
        startDate=end;
    }

    public Date limitDate=null;
    public Date startDate=null;
    @Override
    public void decorate(CalendarCellView cell, Date date) {
        // When limitDate is null every cell is shown. Otherwise a day in another month is made
        // INVISIBLE and keeps its space, and only shown days get kind_red text and the default
        // typeface.
        if(limitDate!=null && !DateUtils.isSameMonth(date,limitDate)) {
            cell.setVisibility(View.INVISIBLE);
        } else {
            cell.setVisibility(View.VISIBLE);
            cell.getDayOfMonthTextView().setTextColor(android.support.v4.content.ContextCompat.getColor(cell.getContext(), R.color.kind_red));
            cell.getDayOfMonthTextView().setTypeface(TypefaceCache.getDefaultTypeface(cell.getContext()));
        }
        // Days whose DateUtils.getDayOfWeek value is 0 or 6 get a fixed color instead of kind_red.
        if (DateUtils.getDayOfWeek(date)==0 || (DateUtils.getDayOfWeek(date)==6)) {
            cell.getDayOfMonthTextView().setTextColor(Color.parseColor("#ce953b"));
        }

        // The start background applies only when startDate is not also in selectedDates. If it is
        // in the list, that day falls into the else branch and is drawn as a selected date with
        // the marker.
        if(startDate!=null && DateUtils.isSameDay(startDate, date)
            && !isSelected(startDate)){
            cell.getDayOfMonthTextView().setBackgroundDrawable(cell.getResources().getDrawable(R.drawable.bg_highlight_start));
            // The start day's text turns white, which overrides any color set above.
            cell.getDayOfMonthTextView().setTextColor(android.support.v4.content.ContextCompat.getColor(cell.getContext(), R.color.white));
        } else {
            if (isSelected(date)) {
                cell.getDayOfMonthTextView().setBackgroundDrawable(cell.getResources().getDrawable(R.drawable.bg_highlight_date));
                View marker = cell.findViewById(R.id.v_marker);
                // Only some layouts contain v_marker; when the view is absent, this step is
                // skipped.
                if (marker!=null) {
                    if (marker.getVisibility()!=View.VISIBLE){
                        marker.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A day that is neither the start nor selected has its background cleared and its
                // marker hidden, so highlight styling set earlier on this cell does not remain.
                cell.getDayOfMonthTextView().setBackgroundDrawable(null);
                View marker = cell.findViewById(R.id.v_marker);
                if (marker!=null) {
                    if (marker.getVisibility()==View.VISIBLE){
                        marker.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }
    }
    public List<Date> selectedDates;

    /**
     * Matches by calendar day through DateUtils.isSameDay rather than by equals, and skips null
     * entries. A null date, or a null or empty list, gives false.
     */
    public boolean isSelected(Date date) {
        if (date == null) {
            return false;
        }
        if (selectedDates == null || selectedDates.isEmpty()) {
            return false;
        }
        for (Date d : selectedDates) {
            if (d == null) {
                continue;
            }
            if (DateUtils.isSameDay(d, date)) {
                return true;
            }
        }
        return false;
    }
}
