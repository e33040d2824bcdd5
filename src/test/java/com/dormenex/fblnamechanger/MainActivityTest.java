/*
 * Robolectric tests drive the dialog that MainActivity shows under the "subscribe" tag, checking
 * that clicks start a VIEW intent, write the "sample_user" preference and dismiss the dialog.
 */
package com.dormenex.fblnamechanger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	private MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	
	private DialogFragment dialog() {
		// Runs pending main-looper work so the dialog's fragment transaction has committed before
		// it is looked up by tag.
		shadowOf(Looper.getMainLooper()).idle();
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("subscribe");
	}
	
	private void assertOpened(String _flag) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://video.example/@SampleChannel", intent.getDataString());
		// Null means the flag has not been written yet.
		assertEquals(_flag, activity.getSharedPreferences("app", 0).getString("sample_user", null));
	}
	
	@Test
	public void startShowsDialogThatBackDoesNotClose() {
		dialog().getDialog().onBackPressed();
		assertTrue(dialog().getDialog().isShowing());
		assertTrue(dialog().getView().findViewById(R.id.textview11).isShown());
	}
	
	@Test
	public void buttonOpensChannelSetsFlagAndCloses() {
		dialog().getView().findViewById(R.id.textview11).performClick();
		assertOpened(".");
		assertNull(dialog());
		// With the flag stored, a new activity's onCreate skips the dialog.
		activity = Robolectric.setupActivity(MainActivity.class);
		assertNull(dialog());
	}
	
	@Test
	public void imageOpensChannelThenSetsFlagAndClosesAfterFiveSeconds() throws Exception {
		// An uncaught exception on another thread clears activity, so the assertNotNull at the end
		// catches it.
		Thread.setDefaultUncaughtExceptionHandler((_thread, _error) -> activity = null);
		dialog().getView().findViewById(R.id.imageview1).performClick();
		assertOpened(null);
		Thread.sleep(1000);
		dialog().getView().findViewById(R.id.imageview1).performClick();
		assertTrue(dialog().getDialog().isShowing());
		// The image was first clicked about 5.5 seconds ago, past the five-second close.
		Thread.sleep(4500);
		assertNull(dialog());
		assertEquals(".", activity.getSharedPreferences("app", 0).getString("sample_user", null));
		Thread.sleep(1000);
		assertNotNull(activity);
	}
}
