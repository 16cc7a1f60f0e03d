/*
 * Shows a pause menu over a running stage and tells the stage screen what to do next through the
 * static StageDisplayActivity.isActivityFinish flag, which is set before this activity finishes.
 * Resume and the cancel buttons of both confirmation dialogs set touching to true and the flag to
 * false, so the caller keeps its stage. Confirming restart or exit saves the stage's best score,
 * may unlock the next stage, and adds the score to the total. Restart then opens a fresh stage
 * screen and exit opens the stage list.
 */
package gn.airman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import gn.businesslayer.AirManDatabaseHandler;
import gn.businesslayer.Common;
import gn.businesslayer.StageCanvasView;
import gn.databaselayer.Stage;

public class PauseActivity extends Activity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try
		{
			// These flags let touches outside this window pass to the windows behind it and be
			// reported here. If setting them throws, the fallback makes a touch outside the window
			// finish the activity instead.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, 
					WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, 
					WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		}
		catch(Exception _ex)
		{
			setFinishOnTouchOutside(true);
		}
		setTitle("");
		setContentView(R.layout.activity_pause);
		
		final Button btnresume = (Button)findViewById(R.id.btnresume);
		final Button btnrestart = (Button)findViewById(R.id.btnrestart);
		final Button btnexit = (Button)findViewById(R.id.btnexit);
		
		btnresume.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Restores the touching flag that StageDisplayActivity cleared when it opened this
				// screen. The false flag makes its onActivityResult redraw the canvas rather than
				// finish.
				StageCanvasView.touching = true;
				StageDisplayActivity.isActivityFinish = false;
				finish();
			}
			
			
		});
		
		btnrestart.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				try
				{
					// Both confirmations reuse the dialog_item layout and fill in only its title
					// and message texts.
					final Dialog dialog = new Dialog(PauseActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_item);
					TextView txtrestart = (TextView)dialog.findViewById(R.id.txttitle);
					txtrestart.setText("RESTART?");
					TextView txtrestartmesssage = (TextView)dialog.findViewById(R.id.txtmessage);
					txtrestartmesssage.setText("Restart will discard current progress, but you get to keep all the clouds you have collected so far.\n\nAre you sure you want to restart?");
					Button btnok = (Button)dialog.findViewById(R.id.btnok);
					btnok.setOnClickListener(new OnClickListener() 
					{					
						@Override
						public void onClick(View v) 
						{
							dialog.dismiss();
							// Set before finish so that the old stage screen finishes when the
							// result reaches it. The new screen started below replaces it.
							StageDisplayActivity.isActivityFinish = true;
							AirManDatabaseHandler objdb = new AirManDatabaseHandler(PauseActivity.this);
							Stage objstage = objdb.getStage(StageCanvasView.stageid);
							// The stored best is replaced only when the score is strictly higher,
							// so an equal score leaves it unchanged.
							if(Common.Score > objstage.getScore())
							{
								objdb.updateScore(objstage.getStageNo(),Common.Score);
							}
							
							// As on landing, the last stage has no next stage to unlock.
							if(objstage.getStageNo()!=objdb.getAllStage().size())
							{
								// The unlock check uses >=, so with getTopscore1 at 100 a score of
								// 100 unlocks stage getStageNo()+1 but 99 does not.
								if(Common.Score>=objstage.getTopscore1())
								{
									objdb.updateisUnlock(objstage.getStageNo()+1,true);
								}
							}
							// The whole score is added to the total whether or not it beat the
							// stage's best.
							objdb.updatetotalscore(objdb.gettotalscore()+Common.Score);
							Intent intent = new Intent(PauseActivity.this, StageDisplayActivity.class);
							// The new screen reads this same "StageID" extra to load the stage it
							// replays.
							intent.putExtra("StageID", StageCanvasView.stageid);
							startActivity(intent);
							finish();
						}
					});
					Button btncancel = (Button)dialog.findViewById(R.id.btncancel);
					btncancel.setOnClickListener(new OnClickListener()
					{					
						@Override
						public void onClick(View v) 
						{
							// Only the dialog closes and the pause screen stays open. The flags
							// are set as for resume, so if the pause screen then finishes, the
							// stage continues.
							StageCanvasView.touching = true;
							StageDisplayActivity.isActivityFinish = false;
							dialog.dismiss();
						}
					});				
					dialog.show();			
				}
				catch(Exception _ex)
				{
					
				}
			}
		});
		
		btnexit.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				try 
				{
					final Dialog dialog = new Dialog(PauseActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_item);
					TextView txtexit = (TextView)dialog.findViewById(R.id.txttitle);
					txtexit.setText("EXIT?");
					TextView txtexitmessage = (TextView)dialog.findViewById(R.id.txtmessage);
					txtexitmessage.setText("Exit will discard current progress, but you get to keep all the clouds " +
							"you have collected so far.\n\nAre you sure you want to exit to menu?");
					Button btnok = (Button)dialog.findViewById(R.id.btnok);
					btnok.setOnClickListener(new OnClickListener() {					
						
						@Override
						public void onClick(View v) 
						{
							dialog.dismiss();
							// Same save and unlock rules as restart. Only the destination differs.
							StageDisplayActivity.isActivityFinish = true;
							AirManDatabaseHandler objdb = new AirManDatabaseHandler(PauseActivity.this);
							Stage objstage = objdb.getStage(StageCanvasView.stageid);
							if(Common.Score > objstage.getScore())
							{
								objdb.updateScore(objstage.getStageNo(),Common.Score);
							}
							
							if(objstage.getStageNo()!=objdb.getAllStage().size())
							{
								if(Common.Score >= objstage.getTopscore1())
								{
								objdb.updateisUnlock(objstage.getStageNo()+1,true);
								}
							}
							objdb.updatetotalscore(objdb.gettotalscore()+Common.Score);
							// Exit returns to the list of stages for the current stage's level,
							// passed as "LevelId".
							Intent intent = new Intent(PauseActivity.this, StageListActivity.class);
							intent.putExtra("LevelId",objstage.getLevelNo());
							startActivity(intent);
							finish();
						}
					});
					Button btncancel = (Button)dialog.findViewById(R.id.btncancel);
					btncancel.setOnClickListener(new OnClickListener()
					{					
						@Override
						public void onClick(View v) 
						{
							// As with restart's cancel, only the dialog closes and the flags are
							// set as for resume.
							StageCanvasView.touching = true;
							StageDisplayActivity.isActivityFinish = false;
							dialog.dismiss();
						}
					});	
					dialog.show();	
				}
				catch(Exception _ex)
				{
					
				}			
			} 
		});
	}

}
