/*
 * Shows a menu of five text rows. The click position, not the text, selects the action: search the
 * app store, share the store link as plain text, open a social page, show credits, or open the
 * rating page. The rows and the switch cases must stay in the same order. Views that leave the app
 * catch ActivityNotFoundException and show a toast when no installed app can handle the URI.
 */
package gn.airman;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends Activity {
	ListView lstmore;
	List<String> moreList;
	AudioManager audioManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		lstmore = (ListView) findViewById(R.id.lstmore);
		// The order of these rows defines positions 0 to 4 in the click switch below.
		moreList = new ArrayList<String>();
		moreList.add("More Cool Apps");
		moreList.add("Share AirMan");
		moreList.add("AirMan On Facebook");
		moreList.add("Credit");
		moreList.add("Rate AirMan");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.more_item, R.id.txtmoreitem, moreList);
		lstmore.setAdapter(adapter);

		lstmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				// More Apps
				case 0:
					// A market: URI needs an installed store app. If none is installed,
					// startActivity throws ActivityNotFoundException, which is reported with a
					// connectivity message.
					Uri urimoreapps = Uri.parse("market://search?q=pub:\"Example Studio\"");
					Intent intentMoreapps = new Intent(Intent.ACTION_VIEW,urimoreapps);
					try {
						startActivity(intentMoreapps);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(),
								"Couldn't connect to internet",
								Toast.LENGTH_LONG).show();
					}
					break;
				// Share
				case 1:
					// Wrapping the intent in a chooser lets the user pick the target app, and this
					// case has no catch around startActivity.
					Intent intentShare = new Intent(Intent.ACTION_SEND);
					intentShare.setType("text/plain");
					intentShare.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=gn.airman");
					startActivity(Intent.createChooser(intentShare,"Share via"));
					break;
				// Facebook page
				case 2:
					Uri uriFacebook = Uri.parse("http://social.example/pages/Airman");
					Intent intentFacebook = new Intent(Intent.ACTION_VIEW,uriFacebook);
					try {
						startActivity(intentFacebook);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(),
								"Couldn't connect to internet",
								Toast.LENGTH_LONG).show();
					}
					break;
				// Credits is a screen inside this app, so no catch is used here.
				case 3:
					Intent creditintent = new Intent(getApplicationContext(),
							CreditActivity.class);
					startActivity(creditintent);
					break;
				// Rate AirMan
				case 4:
					Uri uriRate = Uri.parse("market://details?id=gn.airman");
					Intent intentRate = new Intent(Intent.ACTION_VIEW, uriRate);
					try {
						startActivity(intentRate);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(),
								"Couldn't connect to internet",
								Toast.LENGTH_LONG).show();
					}
					break;
				// Positions beyond 4 do nothing.
				default:
					break;
				}
			}

		});
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// Same key handling as the other screens: the volume keys adjust music and are consumed,
		// Back finishes, and any other key returns false.
		switch (keycode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			return false;
		}
	}
}
