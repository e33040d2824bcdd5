package com.dormenex.fblnamechanger;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class MainActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// sample_user marks a user who went to subscribe: not asked again.
		if (_savedInstanceState == null && !getSharedPreferences("app", MODE_PRIVATE).contains("sample_user")) {
			new SubscribeDialogFragmentActivity().show(getSupportFragmentManager(), "subscribe");
		}
	}
}
