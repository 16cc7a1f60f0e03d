/*
 * Hosts one stage. The stage id comes from the "StageID" extra, and a pause button is overlaid on
 * a StageCanvasView. The pause button and the back key both clear touching and open PauseActivity
 * with request code 9000. When that screen returns, the static isActivityFinish flag it set
 * decides whether this screen finishes or just redraws. Volume keys adjust the music stream.
 */
package gn.airman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import gn.businesslayer.StageCanvasView;

public class StageDisplayActivity extends Activity 
{
	StageCanvasView objview;
	ImageView imgpause;
	/**
	 * PauseActivity sets this before finishing. True makes onActivityResult finish this screen,
	 * and false keeps the stage and redraws it.
	 */
	public static boolean isActivityFinish = true;
	AudioManager audioManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		audioManager = ( AudioManager )getSystemService(Context.AUDIO_SERVICE) ;
		Bundle extras = getIntent().getExtras();
		// The canvas, the overlay and the pause button are all set up only when the intent carries
		// extras.
		if(extras!=null)
		{
			StageCanvasView.stageid = extras.getInt("StageID");
			objview = new StageCanvasView(getApplicationContext(),this);
			setContentView(objview);
			//Inflate XML
			LayoutInflater inflater = getLayoutInflater();
			// Adds the activity_stage1 layout, which holds imgpause, on top of the canvas at its
			// own wrapped size instead of replacing it.
			getWindow().addContentView(inflater.inflate(R.layout.activity_stage1, null), new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			imgpause = (ImageView)getWindow().findViewById(R.id.imgpause);
			imgpause.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// Cleared while paused. The pause screen's resume and cancel buttons set it
					// back to true.
					StageCanvasView.touching = false;
					Intent i = new Intent(StageDisplayActivity.this,PauseActivity.class);
					startActivityForResult(i,9000);
				}
			});
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// For example, a return from the pause screen with the flag false skips finish and reaches
		// invalidate, which redraws the canvas.
		if(requestCode == 9000 && isActivityFinish)
		{
			finish();
		}
		else
		{
			objview.invalidate();
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		switch (keyCode) 
		{
	        case KeyEvent.KEYCODE_VOLUME_UP:
	        	// FLAG_SHOW_UI shows the system volume bar; returning true consumes the key.
	        	audioManager.adjustStreamVolume(
	        		AudioManager.STREAM_MUSIC, 
	        			AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	        	return true;
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	        	// Mirrors the volume-up case, lowering the music stream instead.
	        	audioManager.adjustStreamVolume(
	        		AudioManager.STREAM_MUSIC, 
	        			AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	        	return true;
			case KeyEvent.KEYCODE_BACK:
	        	// Back opens the pause menu instead of leaving the stage. Returning true keeps the
	        	// default back handling from running.
	        	StageCanvasView.touching = false;
				Intent i = new Intent(this,PauseActivity.class);
				startActivityForResult(i,9000);
	        	return true;
	        default:
	        	// Returning false leaves any other key to its default handling.
	        	return false;
	    }
	}	

}
