// Stands in for the two-argument CellClickInterceptor (date, cell view) of the modified times-square
// copy the app was written against. The served times-square 1.6.5 passes only the clicked date, so
// this finds the shown cell view of that date. It lives in times-square's package because the cell
// view's tag, a MonthCellDescriptor, is package-private.
package com.squareup.timessquare;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

public final class CalendarCellViews {

    private CalendarCellViews() {
    }

    /**
     * The shown cell view of date in picker. A date shown in two months (as a day of the next or
     * previous month) gives the cell of its own month. Null if no cell of date is shown.
     */
    public static CalendarCellView forDate(CalendarPickerView picker, Date date) {
        CalendarCellView found = null;
        Deque<View> views = new ArrayDeque<>();
        views.add(picker);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof CalendarCellView && view.getTag() instanceof MonthCellDescriptor) {
                MonthCellDescriptor cell = (MonthCellDescriptor) view.getTag();
                if (cell.getDate().equals(date)) {
                    if (cell.isCurrentMonth()) {
                        return (CalendarCellView) view;
                    }
                    if (found == null) {
                        found = (CalendarCellView) view;
                    }
                }
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    views.add(group.getChildAt(i));
                }
            }
        }
        return found;
    }
}
