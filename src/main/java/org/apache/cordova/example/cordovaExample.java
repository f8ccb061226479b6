/*
 * Copies a bundled database asset into the app's database location on first start, then shows a
 * local HTML page in the Cordova web view with zoom enabled. The options menu offers page links
 * and a quit entry. Choosing an entry loads the matching asset page or finishes the activity. The
 * copy helper streams the asset into a temporary file and renames it onto the target path.
 */
package org.apache.cordova.example;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.cordova.DroidGap;

public class cordovaExample extends DroidGap {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
            // Copy our db over if its not already there
            File dbFile = getDatabasePath("zh.db");
            // The copy only runs when the database file is absent. Any failure is printed, and
            // startup still goes on to load the page.
            if (!dbFile.exists()) {
                     copy("zh.db", dbFile.getAbsolutePath());
            }
    	} catch (Exception e) {
            e.printStackTrace();
    	}

		super.loadUrl("file:///android_asset/www/index.html");
		
		WebSettings ws = this.appView.getSettings();
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setUseWideViewPort(true);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    // Items are matched by title in onOptionsItemSelected
	    menu.add(1,1,1,"Main Page");
	    // All six items share group, id and order 1, so only the title tells them apart.
	    menu.add(1,1,1,"Alphabetical Index");
	    menu.add(1,1,1,"Topical Index");
	    menu.add(1,1,1,"Psalm 100");
	    menu.add(1,1,1,"Search");
	    menu.add(1,1,1,"Quit");

	    return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Whatever is chosen, the method returns true, marking the event as handled.
		if (!item.hasSubMenu()) {
			if ("Quit" == item.getTitle()) {
				this.finish();
			}
			if ("Main Page" == item.getTitle()) {
				super.loadUrl("file:///android_asset/www/index.html");
			}
			if ("Alphabetical Index" == item.getTitle()) {
				super.loadUrl("file:///android_asset/www/a.html");
			}
			if ("Topical Index" == item.getTitle()) {
				super.loadUrl("file:///android_asset/www/t.html");
			}
			if ("Psalm 100" == item.getTitle()) {
				super.loadUrl("file:///android_asset/www/p.html");
			}
			if ("Search" == item.getTitle()) {
				super.loadUrl("file:///android_asset/www/s.html");
			}
		}
		
		return true;
	}

	// Copies an asset to the given path, creating the parent directory if needed
	void copy(String file, String path) throws IOException
	{
			 File filedir = new File(path).getParentFile();
			 // If the parent directory can neither be found nor created, nothing is copied and no
			 // exception is thrown.
			 if(filedir.exists() || filedir.mkdirs())
			 {
					InputStream in = getApplicationContext().getAssets().open(file);
					// The target name is only given once the whole asset has been written, so an
					// interrupted copy leaves just the temporary file.
					File newfile = new File(path + ".tmp");
					// Try-with-resources closes both streams even when a read or write fails.
					try (in; OutputStream out = new FileOutputStream(newfile)) {
						byte[] buf = new byte[1024];
						int len;
						// A read returns -1 at end of stream, which ends the loop.
						while ((len = in.read(buf)) > 0) {
								 out.write(buf, 0, len);
						}
					}
					newfile.renameTo(new File(path));
			 }
	  }
}
