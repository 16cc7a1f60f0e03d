/*
 * Shows the stages of one level in a grid. The level id comes from the "LevelId" extra, and the
 * stages are read from the database handler. Each cell shows the stage name, a 0–3 star rating
 * worked out from the stage's score, and a lock image for locked stages. Tapping the image of an
 * unlocked stage opens StageDisplayActivity with that stage number and closes this screen. The
 * volume keys adjust the music stream, and Back finishes the activity.
 */
package gn.airman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import gn.businesslayer.AirManDatabaseHandler;
import gn.databaselayer.Stage;

import java.util.List;

public class StageListActivity extends Activity {

	GridView gridview;
	List<Stage> objstagelist;
	StageArrayAdapter objAdapter;
	AirManDatabaseHandler objdb;
	/**
	 * Stays 0 when no extras arrive, and Bundle.getInt also returns 0 when the extras lack
	 * "LevelId".
	 */
	int levelid;
	AudioManager audioManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stage_list);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		Bundle bundle = getIntent().getExtras();
		// Without extras, no adapter is set, so the grid stays empty.
		if (bundle != null) {
			levelid = bundle.getInt("LevelId");
			objdb = new AirManDatabaseHandler(getApplicationContext());
			gridview = (GridView) findViewById(R.id.gvStageList);
			objstagelist = objdb.getAllStageByLevel(levelid);
			// The adapter holds the same list object it was given, so getCount and getItem read
			// the handler's result directly.
			objAdapter = new StageArrayAdapter(getApplicationContext(), R.layout.stagelist_item, objstagelist);
			gridview.setAdapter(objAdapter);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the volume keys change the music stream (showing the
		// system volume UI) instead of going to default handling; other keys return false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			return true;
		// Back is handled here by finishing the activity.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return false;
	}

	private class StageArrayAdapter extends ArrayAdapter<Stage> {
		List<Stage> objStagelist;
		private LayoutInflater inflater = null;

		public StageArrayAdapter(Context context, int resource, List<Stage> objects) {
			super(context, resource, objects);
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.objStagelist = objects;
		}

		@Override
		public int getCount() {
			return objStagelist.size();
		}

		@Override
		public Stage getItem(int position) {
			return objStagelist.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			final Stage stage = getItem(position);
			// A new cell is inflated only when none is handed in; a recycled one is filled again.
			if (convertView == null)
				vi = inflater.inflate(R.layout.stagelist_item, parent, false);
			// The cell's view id becomes its position, and it is reassigned each time the cell is
			// reused.
			vi.setId(position);

			// A new holder is built on every call and carries only the position; it is attached as
			// the view's tag at the end.
			viewHolder objholder = new viewHolder();
			objholder.position = position;
			Log.d("position", String.valueOf(position));

			TextView txtname = (TextView) vi.findViewById(R.id.textView1);
			ImageView stageimg = (ImageView) vi.findViewById(R.id.imageView1);
			RatingBar star = (RatingBar) vi.findViewById(R.id.ratingBar1);
			txtname.setText(stage.getStageName());

			Log.d("Score", stage.getStageNo() + " " + stage.getScore());
			// Stars come from three score thresholds, checked highest first. With thresholds
			// 100/200/300, a score of 250 gets 2 stars. A score below the first threshold
			// gets none.
			if (stage.getScore() >= stage.getTopscore3()) {
				star.setRating(3);
			} else if (stage.getScore() <= stage.getTopscore3() && stage.getScore() >= stage.getTopscore2()) {
				star.setRating(2);
			} else if (stage.getScore() <= stage.getTopscore2() && stage.getScore() >= stage.getTopscore1()) {
				star.setRating(1);
			} else {
				star.setRating(0);
			}

			if (!stage.isIsunlock()) {
				stageimg.setImageResource(R.drawable.lock1);
			} else {
				// Unlocked cells clear the image, so a recycled cell does not keep a lock from an
				// earlier stage.
				stageimg.setImageDrawable(null);
			}
			// The background comes from getFixbg only when stagelogo is true for this stage
			// number; otherwise it is left unchanged.
			if (stage.stagelogo(stage.getStageNo())) {
				stageimg.setBackgroundResource(stage.getFixbg());
			}
			// A new listener is set on each bind and captures this position's stage, so a recycled
			// image always opens the stage it now shows. Taps on locked stages do nothing.
			stageimg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (stage.isIsunlock()) {
						Intent i = new Intent(getApplicationContext(), StageDisplayActivity.class);
						i.putExtra("StageID", stage.getStageNo());
						startActivity(i);
						// Finishing after the start removes this list from the back stack.
						finish();
					}
				}
			});
			vi.setTag(objholder);
			return vi;
		}

		public class viewHolder {
			ImageView imgview;
			RatingBar ratingBar;
			int position;
		}

	}
}
