/*
 * Robolectric tests that run the cordovaExample activity through its lifecycle and check what it
 * does: it copies the bundled zh.db asset into the app's database path unless a file is already
 * there, loads local www pages into a WebView with zoom enabled, and maps options menu items to
 * pages or to finishing. Each test calls start() first to build the activity and fill the menu.
 * url() reads the WebView shadow's last loaded URL, so it shows only the most recent load.
 */
package org.apache.cordova.example;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.webkit.WebSettings;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class cordovaExampleTest {
    cordovaExample app;

    Menu start() {
        // setup() runs create, start and resume, so the startup page load and database copy have
        // happened before the menu is built.
        app = Robolectric.buildActivity(cordovaExample.class).setup().get();
        Menu menu = new RoboMenu(app);
        app.onCreateOptionsMenu(menu);
        return menu;
    }

    String url() {
        return shadowOf(app.appView).getLastLoadedUrl();
    }

    @Test
    public void startCopiesDatabaseAndLoadsMainPageWithZoom() throws Exception {
        start();
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/zh.db")),
                Files.readAllBytes(app.getDatabasePath("zh.db").toPath()));
        assertEquals("file:///android_asset/www/index.html", url());
        WebSettings ws = app.appView.getSettings();
        assertTrue(ws.supportZoom() && ws.getBuiltInZoomControls() && ws.getUseWideViewPort());
    }

    @Test
    public void startLeavesExistingDatabase() throws Exception {
        // Written before start() so the activity finds an existing file; one byte can never match
        // the asset, so an overwrite would show.
        Path db = RuntimeEnvironment.getApplication().getDatabasePath("zh.db").toPath();
        Files.createDirectories(db.getParent());
        Files.write(db, new byte[] {7});
        start();
        assertArrayEquals(new byte[] {7}, Files.readAllBytes(db));
    }

    @Test
    public void menuItemsLoadTheirPages() {
        Menu menu = start();
        String titles = "";
        // Each title is followed by a comma, so the expected string ends with one and also pins
        // the item order.
        for (int i = 0; i < menu.size(); i++) titles += menu.getItem(i).getTitle() + ",";
        assertEquals("Main Page,Alphabetical Index,Topical Index,Psalm 100,Search,Quit,", titles);
        String[] pages = {"index", "a", "t", "p", "s"};
        // Starting at item 4 makes the first check differ from the startup page; item 5, Quit, is
        // left out so the activity stays unfinished.
        for (int i = 4; i >= 0; i--) {
            app.onOptionsItemSelected(menu.getItem(i));
            assertEquals("file:///android_asset/www/" + pages[i] + ".html", url());
        }
        assertFalse(app.isFinishing());
    }

    @Test
    public void quitFinishes() {
        Menu menu = start();
        // Index 5 is Quit, per the title order asserted in menuItemsLoadTheirPages.
        app.onOptionsItemSelected(menu.getItem(5));
        assertTrue(app.isFinishing());
    }
}
