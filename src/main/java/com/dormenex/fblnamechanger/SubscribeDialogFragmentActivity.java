/*
 * Shows a non-cancelable dialog whose two controls open an external channel page, then save a
 * marker entry in the "app" preferences and close the dialog. onCreateView inflates the layout,
 * initialize binds views and attaches the click listeners, and initializeLogic then styles the
 * dialog window. The image control closes the dialog after a five-second delay through a shared
 * Timer, while the text control closes it at once. onDestroy cancels that timer so no delayed
 * close runs after the fragment is destroyed.
 */
package com.dormenex.fblnamechanger;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import java.util.Timer;
import java.util.TimerTask;

public class SubscribeDialogFragmentActivity extends DialogFragment {
	

	private LinearLayout linear1;
	private LinearLayout linear81;
	private LinearLayout rechargeview;
	private LinearLayout likod;
	private LinearLayout linear85;
	private LinearLayout linear83;
	private TextView textview20;
	private LinearLayout linear86;
	private LinearLayout linear3;
	private CardView cardview20;
	private TextView textview1;
	private TextView textview24;
	private CardView cardview21;
	private ImageView imageview1;
	private TextView textview11;
	private TimerTask tim;
	
	private SharedPreferences app;
	
	/**
	 * One Timer serves the fragment's whole life; each image tap schedules another task on it, so
	 * repeated taps queue several delayed closes.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Both listeners reuse this Intent, and each click sets its data and action again before
	 * launching.
	 */
	private Intent intent = new Intent();
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.subscribe_dialog_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		linear81 = _view.findViewById(R.id.linear81);
		rechargeview = _view.findViewById(R.id.rechargeview);
		likod = _view.findViewById(R.id.likod);
		linear85 = _view.findViewById(R.id.linear85);
		linear83 = _view.findViewById(R.id.linear83);
		textview20 = _view.findViewById(R.id.textview20);
		linear86 = _view.findViewById(R.id.linear86);
		linear3 = _view.findViewById(R.id.linear3);
		cardview20 = _view.findViewById(R.id.cardview20);
		textview1 = _view.findViewById(R.id.textview1);
		textview24 = _view.findViewById(R.id.textview24);
		cardview21 = _view.findViewById(R.id.cardview21);
		imageview1 = _view.findViewById(R.id.imageview1);
		textview11 = _view.findViewById(R.id.textview11);
		// Both listeners write here with commit, which stores the entry synchronously before the
		// dialog closes.
		app = getContext().getSharedPreferences("app", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setData(Uri.parse("https://video.example/@SampleChannel"));
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
				// The task runs on the timer's background thread, so the preference write and the
				// dismissal are posted back to the UI thread.
				tim = new TimerTask() {
					@Override
					public void run() {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								app.edit().putString("sample_user", ".").commit();
								// The host activity is usually stopped by now, so its state is already saved
								dismissAllowingStateLoss();
							}
						});
					}
				};
				// With a 5000 ms delay, the dialog stays up about five seconds after the page is
				// launched.
				_timer.schedule(tim, 5000);
			}
		});
		
		textview11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setData(Uri.parse("https://video.example/@SampleChannel"));
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
				app.edit().putString("sample_user", ".").commit();
				// This path closes the dialog right away, while the click is still being handled
				// in the foreground.
				dismiss();
			}
		});
	}
	
	private void initializeLogic() {
		// Back presses and outside taps do not close the dialog, so only the two click listeners
		// dismiss it.
		setCancelable(false);
		// Must be requested before the dialog's content is set.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Lets linear1's rounded corners show through.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The anonymous subclass configures the drawable inline: getIns sets a 30-pixel corner
		// radius and the fill colour, then returns the same instance.
		linear1.setBackground(new GradientDrawable() {
		public GradientDrawable getIns(int radius, int color) {
			this.setCornerRadius(radius);
			this.setColor(color);
			return this;
		} }.getIns(30, 0xFF161F2C));
		cardview20.setCardBackgroundColor(0xFF161F2C);
		textview11.setBackgroundColor(0xFFF44336);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling discards any queued close, so it can't call getActivity once the fragment is
		// gone; a cancelled Timer cannot schedule again.
		_timer.cancel();
	}
	

}
