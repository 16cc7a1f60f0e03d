/*
 * Shows a credits screen and routes the hardware volume keys to the music stream, so they change
 * game audio here; Back closes the screen. The whole credits text is one string in a list, shown
 * through an item layout with a single text view.
 */
package gn.airman;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class CreditActivity extends Activity {
	AudioManager audioManager;
	ListView lstcredit;
	List<String> creditList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		lstcredit = (ListView) findViewById(R.id.lstcredit);
		creditList = new ArrayList<String>();
		// The credits are a single list entry, so the newlines inside the string, not separate
		// rows, split the text into sections.
		creditList.add("Airman \n\nCopyright 2013-2014 Example Studio\nhttp://www.studio.example\n\nCREW\n\n" +
				"Developer :\nAlex Rowan\n\n" +
				"Game Designer :\nSam Porter\n\n" +
				"Level Design :\nSam Porter\nAlex Rowan\nChris Vale\n\n" +
				"Testing :\nJordan Lake\nTaylor Reed\nMorgan Hale\n\n" +
				"Stage Backrounds :\nhttp://www.wuxzy.com\n\n" +
				"Music and Sounds :\nhttp://www.zedge.net/ringtones\n\n" +
				"Thanks For Playing.\n\nWe Hope You Enjoy The Game.");
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.credit_item,R.id.txtcredit,creditList);
		lstcredit.setAdapter(adapter);
		
	}

	/**
	 * The volume keys adjust STREAM_MUSIC, show the system volume bar and return true to consume
	 * the key. Back finishes the activity. Any other key returns false, reporting it unhandled,
	 * without calling the superclass handler.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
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
