package com.bratarel.licai;

import static org.junit.Assert.assertTrue;

import com.bratarel.licai.ui.Activity_Splash;
import com.google.gson.JsonObject;
import com.bratarel.licai.ui.TabHostActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import app.util.NumberFormatter;
import stub.server.StubServer;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The start: the app launches from its manifest against the stand-in server and reaches the main
 * screen with the projects that the server holds. Saves target/screens/splash.png and main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStartTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(443);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void launcherLeadsToTheMainTabsWithTheServedProjects() throws Exception {
        AppStart app = new AppStart().launch();
        assertTrue(app.current instanceof Activity_Splash);
        app.screenshot("splash");

        app.followUntil(TabHostActivity.class, 30000);
        assertTrue("main screen reached", app.current instanceof TabHostActivity);
        String group = server.store.data.getAsJsonObject("home").getAsJsonArray("recommendations").get(0).getAsJsonObject().get("name").getAsString();
        assertTrue("the home tab shows " + group, app.runUntil(() -> app.texts().contains(group), 30000));
        app.screenshot("main");

        app.click(R.id.tab_project);
        List<String> rates = new ArrayList<>();
        for (JsonObject project : server.store.projects.values()) {
            rates.add(NumberFormatter.formatOneOrTwoDecimals(project.get("interestRateBase").getAsDouble()) + "%");
        }
        assertTrue("the projects tab shows the first served project", app.runUntil(() -> app.texts().contains(rates.get(0)), 30000));
        app.screenshot("projects");
        Set<String> seen = new HashSet<>();
        boolean shown = app.runUntil(() -> {
            seen.addAll(app.texts());
            ListView list = BrowseTest.projectList(app).pullList.getRefreshableView();
            list.setSelection(Math.max(0, list.getLastVisiblePosition())); // the member scrolls down a screen
            return seen.containsAll(rates);
        }, 30000);
        assertTrue("the projects tab shows every served project's rate " + rates + ": " + seen, shown);
    }
}
