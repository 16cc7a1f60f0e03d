/*
 * Level picker: each of the three buttons opens the stage list with a LevelId extra of 1, 2 or 3.
 * This is the same key the score screen uses when it returns to a stage list. The volume keys
 * adjust music volume, and Back closes the screen.
 */
package gn.airman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class LevelActivity extends Activity {
	Button l1, l2, l3;
	AudioManager audioManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
		audioManager=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		l1 = (Button) findViewById(R.id.level1);
		l2 = (Button) findViewById(R.id.level2);
		l3 = (Button) findViewById(R.id.level3);
		
		l1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No flags are set, so each tap places a new stage list on top of this screen.
				Intent l1 = new Intent(getApplicationContext(), StageListActivity.class);
				l1.putExtra("LevelId", 1);
				startActivity(l1);
			}
		});
		
		l2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent l2 = new Intent(getApplicationContext(), StageListActivity.class);
				l2.putExtra("LevelId", 2);
				startActivity(l2);
			}
		});
		
		l3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent l3 = new Intent(getApplicationContext(), StageListActivity.class);
				l3.putExtra("LevelId", 3);
				startActivity(l3);
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// The volume keys change the music stream and show the volume bar, returning true. Back
		// finishes this screen. Any other key returns false without calling the superclass
		// handler.
		switch (keycode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			return false;
		}
	}
}
