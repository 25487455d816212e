package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.bratarel.licai.ui.view.XListViewHeader;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The project's own manifest, layouts, strings and fixed resource ids reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void pullHeaderInflatesTheProjectLayoutAndShowsItsStrings() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.bratarel.licai", context.getPackageName());
        XListViewHeader header = new XListViewHeader(context);
        TextView hint = header.findViewById(R.id.xlistview_header_hint_textview);

        header.setState(1);
        assertEquals(context.getString(R.string.xlistview_header_hint_ready), hint.getText().toString());
        header.setState(2);
        assertEquals("正在加载...", hint.getText().toString());
    }

    @Test
    public void numericIdsInTheCodeKeepTheirValues() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(2131493084, R.layout.item_mail_list);
        assertEquals("mail_title", context.getResources().getResourceEntryName(2131297583));
    }

    @Test
    public void noStringShowsItsOwnName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Field f : R.string.class.getFields()) {
            String text = context.getString(f.getInt(null));
            assertNotEquals(f.getName(), f.getName(), text);
            assertNotEquals(f.getName(), f.getName().replace('_', ' '), text);
        }
    }
}
