/*
 * Drives MainActivity under Robolectric's shadow media player and checks what the screen and the
 * player show after list choices, button clicks, seek bar drags and lifecycle changes. setUp
 * builds the activity, keeps the most recently created player through the create listener, then
 * gives every track URL a length. The helpers idle the main looper after each user action, so
 * posted work and prepare callbacks run before any assertion. assertPlaying checks that data
 * source, play state, title, duration text and seek bar maximum all match one track.
 */
package com.torvevio.chebhassni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Kept so a test can recreate the activity through the same controller.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	/**
	 * The create listener overwrites this, so it always refers to the newest player, not
	 * necessarily the one built during the first onCreate.
	 */
	private MediaPlayer player;
	private ListView lv;
	private TextView name;
	private TextView duration;
	private TextView currentTime;
	private SeekBar sb;

	@Before
	public void setUp() {
		// The host's part: each new player gets an empty 0 ms source, so that getDuration() in
		// onCreate answers as on a device.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(""), new MediaInfo(0, 0));
		// Installed before setup() so the player built inside onCreate is caught.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
			player = mediaPlayer;
			shadow.doSetDataSource(DataSource.toDataSource(""));
		});
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// From here on the player answers a call in the wrong state as a device does.
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Robolectric stands in for the song server and the decoder: track i lasts 60 + i seconds.
		for (int i = 0; i < activity.songs_urls.length; i++) {
			// Runs after setup because the URLs are read from the activity; for example, track 3
			// gets 63000 ms. The second MediaInfo argument of 0 is the prepare delay, so prepare
			// completes at once.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.songs_urls[i]), new MediaInfo(length(i), 0));
		}
		lv = activity.findViewById(R.id.lv);
		name = activity.findViewById(R.id.name);
		duration = activity.findViewById(R.id.textViewDuration);
		currentTime = activity.findViewById(R.id.textViewCurrentTime);
		sb = activity.findViewById(R.id.seekBar);
	}

	/**
	 * Track length in milliseconds: track 0 lasts 60000 and track 63 lasts 123000.
	 */
	private static int length(int track) {
		return 60000 + track * 1000;
	}

	/**
	 * Moves the main looper's clock on by ms and runs every task due by then; idle(0) runs only
	 * tasks already due.
	 */
	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	private void choose(int track) {
		shadowOf(lv).performItemClick(track);
		idle(0);
	}

	/**
	 * The expected duration text comes from milliSecondsToTimer itself, so this follows the
	 * activity's own formatting.
	 */
	private void assertPlaying(int track) {
		assertEquals(DataSource.toDataSource(activity.songs_urls[track]), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		assertEquals(activity.songs_name[track], name.getText().toString());
		assertEquals(activity.milliSecondsToTimer(length(track)), duration.getText().toString());
		assertEquals(length(track), sb.getMax());
	}

	/**
	 * The resource id the play button's background was created from, which tells the play icon
	 * from the pause icon.
	 */
	private int playIcon() {
		return shadowOf(activity.findViewById(R.id.imageButton_play).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsTheTitlesRequestsAdsAndStartsTheTimer() {
		// The wrap tests below rely on 63 being the last index of these 64 titles.
		assertEquals(64, lv.getCount());
		for (int i = 0; i < 64; i++) {
			assertEquals(activity.songs_name[i], lv.getItemAtPosition(i));
		}
		TextView row = (TextView) lv.getChildAt(0);
		assertEquals(R.id.tx, row.getId());
		assertEquals(activity.songs_name[0], row.getText().toString());
		assertNotNull(activity.findViewById(R.id.adView).getBackground());
		// Loaded right after start means onCreate both set a unit id and requested an ad.
		assertTrue(activity.mInterstitialAd.isLoaded());
		// One second lets the timer tick while nothing plays, so the current time stays at 0:00.
		idle(1000);
		assertEquals("0:00", currentTime.getText().toString());
	}

	@Test
	public void choosingATitlePlaysItsStream() {
		choose(5);
		assertPlaying(5);
		assertEquals(android.R.drawable.ic_media_pause, playIcon());
		// The polling thread is started once; a second choice must not start it again.
		choose(9);
		assertPlaying(9);
		// A slow stream is prepared in the background: the screen is not held while it loads.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.songs_urls[2]), new MediaInfo(length(2), 5000));
		long before = SystemClock.uptimeMillis();
		shadowOf(lv).performItemClick(2);
		assertTrue(SystemClock.uptimeMillis() - before < 5000);
		idle(5000);
		assertPlaying(2);
	}

	@Test
	public void nextPlaysTheFollowingTitleAndWrapsToTheFirst() {
		// Track 62 moves to 63, then wraps to 0.
		choose(62);
		click(R.id.imageButton_next);
		assertPlaying(63);
		click(R.id.imageButton_next);
		assertPlaying(0);
	}

	@Test
	public void previousPlaysTheTitleBeforeAndWrapsToTheLast() {
		// Track 1 moves to 0, then wraps to 63.
		choose(1);
		click(R.id.imageButton_prev);
		assertPlaying(0);
		click(R.id.imageButton_prev);
		assertPlaying(63);
	}

	@Test
	public void playPausesAndGoesOn() {
		click(R.id.imageButton_play);
		assertPlaying(0);
		idle(3000);
		click(R.id.imageButton_play);
		assertFalse(player.isPlaying());
		assertEquals(android.R.drawable.ic_media_play, playIcon());
		int paused = player.getCurrentPosition();
		// Three seconds of looper time passed while playing, so the position is at least 3000.
		assertTrue(paused >= 3000);
		idle(2000);
		assertEquals(paused, player.getCurrentPosition());
		click(R.id.imageButton_play);
		assertPlaying(0);
		assertEquals(android.R.drawable.ic_media_pause, playIcon());
		idle(1000);
		// Resuming continues from the paused position, not from 0; the 100 ms window allows for
		// drift.
		assertTrue(player.getCurrentPosition() >= paused + 1000);
		assertTrue(player.getCurrentPosition() < paused + 1100);
	}

	@Test
	public void draggingTheSeekBarMovesPlayback() {
		choose(0);
		float y = sb.getHeight() / 2f;
		// The horizontal centre of the track inside the padding; the press starts at x = 5, near
		// the left edge.
		float middle = sb.getPaddingLeft() + (sb.getWidth() - sb.getPaddingLeft() - sb.getPaddingRight()) / 2f;
		long t = SystemClock.uptimeMillis();
		sb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		sb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, middle, y, 0));
		sb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, middle, y, 0));
		idle(0);
		// Expects about 30000 ms, with a tolerance of 600 ms.
		assertEquals(length(0) / 2, player.getCurrentPosition(), length(0) / 100);
	}

	@Test
	public void progressFollowsPlayback() throws InterruptedException {
		choose(0);
		idle(2000);
		// Pausing fixes the position, so the background reads and the assertions below see the
		// same value.
		click(R.id.imageButton_play);
		// The polling thread sleeps real time between reads.
		Thread.sleep(1200);
		assertTrue(player.getCurrentPosition() >= 2000);
		assertEquals(player.getCurrentPosition(), sb.getProgress());
		idle(1000);
		// 2000 ms is shown as "0:02".
		assertEquals("0:02", currentTime.getText().toString());
		// The polling goes on after a track has played to its end, for the next track.
		click(R.id.imageButton_play);
		// Resumes track 0 and runs the clock a full 60000 ms so it plays to its end.
		idle(length(0));
		Thread.sleep(1200);
		choose(1);
		idle(3000);
		click(R.id.imageButton_play);
		Thread.sleep(1200);
		assertTrue(player.getCurrentPosition() >= 3000);
		assertEquals(player.getCurrentPosition(), sb.getProgress());
	}

	@Test
	public void backStopsPlaybackAndCloses() {
		choose(0);
		activity.onBackPressed();
		assertFalse(player.isPlaying());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingTheScreenReleasesThePlayerAndEndsThePolling() {
		choose(0);
		MediaPlayer first = player;
		// A rotation destroys the screen and makes a new one.
		controller.recreate();
		// END means release() was called on the old player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// The field still holds the destroyed instance, so this checks that instance's thread.
		assertFalse(activity.updateSeekBar.isAlive());
	}

	@Test
	public void eachTrackChangeShowsTheInterstitialAndRequestsAnother() {
		// An array, so the anonymous listener can change the count.
		int[] shown = {0};
		activity.mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0]++;
			}
		});
		choose(0);
		click(R.id.imageButton_next);
		click(R.id.imageButton_prev);
		click(R.id.imageButton_play);
		// The choice, next, previous and play each show one ad; show() uses up the load, so each
		// needs a fresh request.
		assertEquals(4, shown[0]);
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	@Test
	public void timesReadHoursOnlyFromOneHourAndPadSecondsOnly() {
		// 65000 ms is 1 minute 5 seconds; 3725000 ms is 1 hour, 2 minutes, 5 seconds, with minutes
		// left unpadded.
		assertEquals("1:05", activity.milliSecondsToTimer(65000));
		assertEquals("1:2:05", activity.milliSecondsToTimer(3725000));
		assertEquals("10:30", activity.milliSecondsToTimer(630000));
	}

	@Test
	public void aStreamThatFailsToOpenLeavesTheAppRunning() {
		// setDataSource for track 3 throws this IOException.
		ShadowMediaPlayer.addException(DataSource.toDataSource(activity.songs_urls[3]), new IOException("unreachable"));
		choose(3);
		choose(4);
		assertPlaying(4);
		// A stream that never gets ready, as with no network, shows as stopped.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.songs_urls[5]), new MediaInfo(length(5), -1));
		choose(5);
		shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertFalse(player.isPlaying());
		assertEquals(android.R.drawable.ic_media_play, playIcon());
		// After the error the duration reads 0:00.
		assertEquals("0:00", duration.getText().toString());
	}
}
