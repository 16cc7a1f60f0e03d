/*
 * Shows the launcher menu and sends taps on its four text items to the level list, store or more
 * screens, or closes the menu. It also handles the hardware keys itself: volume up and down change
 * the music stream with the system volume slider shown, and Back closes the screen.
 */
package gn.airman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Main menu, the launcher screen: Play opens the level list, Store the balloon store, More the
 * more screen, and Exit closes the menu.
 */
public class MainActivity extends Activity {
	TextView txtplay, txtstore, txtMore, txtexit;
	AudioManager audioManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Kept in a field so that onKeyDown can reach it on every volume key press.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		txtplay = (TextView) findViewById(R.id.txtplay);
		txtstore = (TextView) findViewById(R.id.txtstore);
		txtMore = (TextView) findViewById(R.id.txtMore);
		txtexit = (TextView) findViewById(R.id.txtexit);

		txtplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), LevelActivity.class));
			}
		});

		txtstore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), StoreActivity.class));
			}
		});

		txtMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), MoreActivity.class));
			}
		});

		txtexit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Returning true consumes the key, so the system's default handling for it is skipped.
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
		// This finishes directly, the same way the Exit item does.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			// Any other key is left to the system's default handling.
			return false;
		}
	}
}
