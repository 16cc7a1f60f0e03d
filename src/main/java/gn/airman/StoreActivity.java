/*
 * Lists the parachute "ballons" read from the database in a store grid, showing a locked item's
 * lock image and price and highlighting the one currently in use. Tapping an item branches three
 * ways. A locked item that the saved total score can pay for asks for confirmation, then spends
 * the price, unlocks the item and makes it current. A locked item the score cannot cover shows how
 * many points are missing. An unlocked item asks whether to make it current. After each change,
 * the list is re-read and a new adapter replaces the old one, because cells are filled only when
 * first created. The activity, its adapter and the click listeners share the handler, list,
 * adapter, grid and Parachute fields.
 */
package gn.airman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import gn.businesslayer.AirManDatabaseHandler;
import gn.databaselayer.Ballon;
import gn.databaselayer.Parachute;

import java.util.List;

public class StoreActivity extends Activity {

	GridView gridview;
	List<Ballon> objballonlist;
	BallonArrayAdapter objAdapter;
	AirManDatabaseHandler objdb;
	/**
	 * Used as a check-then-read pair: currentballon(pid) is called first, and only when it returns
	 * true is getCurrentparachute() read for the drawable to show.
	 */
	Parachute objParachute;

	AudioManager audioManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		objParachute = new Parachute();
		objdb = new AirManDatabaseHandler(getApplicationContext());
		gridview = (GridView) findViewById(R.id.gvstore);
		objballonlist = objdb.getAllBallon();
		objAdapter = new BallonArrayAdapter(getApplicationContext(), R.layout.store_item, objballonlist);
		gridview.setAdapter(objAdapter);
		// Here the adapter is brand new, so the grid already draws from the list passed in.
		objAdapter.notifyDataSetChanged();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return false;
	}

	private class BallonArrayAdapter extends ArrayAdapter<Ballon> {
		List<Ballon> objBallonlist;
		private LayoutInflater inflater = null;

		public BallonArrayAdapter(Context context, int resource, List<Ballon> objects) {
			super(context, resource, objects);
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.objBallonlist = objects;
		}

		@Override
		public int getCount() {
			return objBallonlist.size();
		}

		@Override
		public Ballon getItem(int position) {
			return objBallonlist.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			final Ballon ballon = getItem(position);

			// Only newly inflated cells are filled and given listeners; a recycled view is
			// returned as it came in.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.store_item, parent, false);
				vi.setId(position);

				viewHolder objholder = new viewHolder();
				objholder.position = position;
				Log.d("position", String.valueOf(position));

				TextView txtname = (TextView) vi.findViewById(R.id.txtballonname);
				ImageView ballonimg = (ImageView) vi.findViewById(R.id.imgballon);
				TextView txtprice = (TextView) vi.findViewById(R.id.txtPrice);

				// Each view lookup is null-checked before use, so the layout can leave out a field
				// without a crash here.
				if (txtname != null) {
					txtname.setText(String.valueOf(ballon.getName()));
				}

				if (ballonimg != null) {
					// An unlock flag of 0 marks a locked item, which shows the lock image and its
					// price; unlocked items hide the price.
					if (ballon.getIsParachuteUnlock() == 0) {
						ballonimg.setImageResource(R.drawable.lock1);
						if (txtprice != null) {
							txtprice.setText(String.valueOf(ballon.getPrice()));
						}
					} else {
						txtprice.setVisibility(View.GONE);
						if (objParachute.currentballon(ballon.getPid())) {
							ballonimg.setImageResource(objParachute.getCurrentparachute());
						}
					}

					// This background is set for any item whose pid currentballon accepts, locked
					// or not.
					if (objParachute.currentballon(ballon.getPid())) {
						ballonimg.setBackgroundResource(objParachute.getCurrentparachute());
					}
					
					ballonimg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (ballon.getIsParachuteUnlock() == 0) {
								// The total score acts as the currency; an item can be bought when
								// the score is at least the price, so equal is enough.
								if (objdb.gettotalscore() >= ballon.getPrice()) {
									// Any exception while building or showing this dialog is
									// caught and ignored, and then no dialog appears.
									try {
										final Dialog dialog = new Dialog(StoreActivity.this);
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										dialog.setContentView(R.layout.dialog_item);
										dialog.setCanceledOnTouchOutside(false);
										TextView title = (TextView) dialog.findViewById(R.id.txttitle);
										title.setText("Unlock Parachute?");
										TextView text = (TextView) dialog.findViewById(R.id.txtmessage);
										text.setText("Are you sure you want to unlock this ballon?");

										Button yesBtn = (Button) dialog.findViewById(R.id.btnok);
										yesBtn.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// Order matters: the price is charged from the score
												// as read now, then the item is unlocked and made
												// current, and only then is the list re-read so the
												// rebuilt cells see all three updates. For example,
												// a total of 500 and a price of 300 leave 200.
												objdb.updatetotalscore(objdb.gettotalscore() - ballon.getPrice());
												objdb.updateBallonUnlock(ballon.getId(), 1);
												objdb.updateCurrentparachute(ballon.getPid());
												objballonlist = objdb.getAllBallon();
												// A fresh adapter is needed because getView fills
												// only newly inflated cells, so existing views would
												// keep their old lock and price.
												objAdapter = new BallonArrayAdapter(getApplicationContext(),
														R.layout.store_item, objballonlist);
												gridview.setAdapter(objAdapter);
												objAdapter.notifyDataSetChanged();
												dialog.dismiss();
											}
										});
										Button noBtn = (Button) dialog.findViewById(R.id.btncancel);
										noBtn.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});
										dialog.show();
									} catch (Exception e) {

									}
								} else {
									final Dialog dialog = new Dialog(StoreActivity.this);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.dialog_item);
									dialog.setCanceledOnTouchOutside(false);
									TextView title = (TextView) dialog.findViewById(R.id.txttitle);
									title.setText("Change Parachute?");
									TextView text = (TextView) dialog.findViewById(R.id.txtmessage);
									// The shortfall is price minus total score. For example, a
									// price of 300 with 120 points gives "You need 180 more
									// points".
									text.setText("Upgrade Cost: " + ballon.getPrice() + " points" + "\n You need "
											+ (ballon.getPrice() - objdb.gettotalscore()) + " more points");

									Button noBtn = (Button) dialog.findViewById(R.id.btnok);
									noBtn.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
									// The cancel button is hidden, so this notice has only the OK
									// button, which just dismisses it.
									Button yesBtn = (Button) dialog.findViewById(R.id.btncancel);
									yesBtn.setVisibility(View.GONE);
									dialog.show();
								}
							} else {
								// An already unlocked item switches to current with no charge.
								final Dialog dialog = new Dialog(StoreActivity.this);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.dialog_item);
								dialog.setCanceledOnTouchOutside(false);
								TextView title = (TextView) dialog.findViewById(R.id.txttitle);
								title.setText("Change Parachute?");
								TextView text = (TextView) dialog.findViewById(R.id.txtmessage);
								text.setText("Are you sure you want to change your current ballon?");

								Button yesBtn = (Button) dialog.findViewById(R.id.btnok);
								yesBtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Only the current parachute is written; then the grid is
										// rebuilt the same way as after a purchase.
										objdb.updateCurrentparachute(ballon.getPid());
										objballonlist = objdb.getAllBallon();
										objAdapter = new BallonArrayAdapter(getApplicationContext(), R.layout.store_item, objballonlist);
										gridview.setAdapter(objAdapter);
										objAdapter.notifyDataSetChanged();
										dialog.dismiss();
									}
								});
								Button noBtn = (Button) dialog.findViewById(R.id.btncancel);
								noBtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								dialog.show();
							}
						}
					});
					// The item whose pid matches the stored current parachute gets the frame
					// background and 5-pixel padding on each side, which marks it as the one in
					// use. This overrides the background set earlier.
					if (objdb.getCurrentparachute() == ballon.getPid()) {
						if (objParachute.currentballon(ballon.getPid())) {
							ballonimg.setBackgroundResource(R.drawable.bg);
							ballonimg.setImageResource(objParachute.getCurrentparachute());
							ballonimg.setPadding(5, 5, 5, 5);
						}
					}

				}

				// The holder carries only the position and is set as the tag only on newly
				// inflated cells.
				vi.setTag(objholder);
			}
			return vi;
		}

		public class viewHolder {
			ImageView imgview;
			RatingBar ratingBar;
			int position;
		}
	}
}
