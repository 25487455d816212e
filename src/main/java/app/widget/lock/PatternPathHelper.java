package app.widget.lock;

import com.renladex.widget.LockPatternView;

import java.util.List;

/**
 * Turns a gesture into the path string LockIndicator shows: each dot as its number 1 to 9, row
 * by row, in drawing order.
 */
public class PatternPathHelper {

    public static String toPath(List<LockPatternView.Cell> pattern) {
        StringBuilder path = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            path.append(cell.getRow() * 3 + cell.getColumn() + 1);
        }
        return path.toString();
    }
}
