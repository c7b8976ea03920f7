/*
 * Streams a fixed list of 64 remote audio tracks through one MediaPlayer, with a list to pick a
 * track, previous, next and play/pause buttons, a seek bar, elapsed and total time labels, and
 * banner and interstitial ads. The index counter is shared by the list and the buttons. List taps
 * and next/prev reset the player, set the address at counter and call prepareAsync, and the
 * prepared listener then starts playback and sets the seek bar range and the duration label. A
 * background thread, started on the first play, polls the position into currentPosition and the
 * seek bar, and a self-restarting one-second CountDownTimer copies that value into the time label.
 * onDestroy stops the thread and the timer before releasing the player.
 */
package com.torvevio.chebhassni;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * The anonymous listeners created in onCreate read and change the fields below, so counter,
 * mediaPlayer and the three song arrays are the state they share.
 */
public class MainActivity extends Activity implements View.OnClickListener{
	/**
	 * One player is reused for every track. List taps and next/prev return it to the idle state
	 * with reset() before setting a new source, and onDestroy releases it.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Display titles, indexed like songs_urls. The loop in onCreate overwrites every slot with
	 * songs_name, and the name label reads from here after each track action.
	 */
	public String[]  songs_title = new String[]
		{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 
			"", "", "", "", "", "", "", "", "", ""};
	/**
	 * Stream addresses in track order. Both counter and a list position index this array, and its
	 * length sets where next and prev wrap.
	 */
	final String songs_urls[] = 
		{
		"http://songs-host.example/public/s/PW5/6AtsDKMvoFaJDyba7Mhp3jQEw.mp3",
		"http://songs-host.example/public/s/w2V/4PY-WSUIthktwRYt9jLvCbz3i.mp3",
		"http://songs-host.example/public/s/ZHc/DnzPMpQvnRCyO6GtVXrwn7VMV.mp3",
		"http://songs-host.example/public/s/iYA/j-217ZmG2AbtFjIbLUA4n2OLh.mp3",
		"http://songs-host.example/public/s/T4T/L5UtDg-EY4KUwR1Jts6qweW1d.mp3",
		"http://songs-host.example/public/s/7N8/hL45TCyEzQu6h5Lq66EAq1-uJ.mp3",
		"http://songs-host.example/public/s/pNO/BakZI36f3qDVcS40uKslZfkh1.mp3",
		"http://songs-host.example/public/s/RRl/BPqah4T34Ig2KEyGvWDdVgNq2.mp3",
		"http://songs-host.example/public/s/JxZ/qWJ1VNJ5CrPxf3QzTSnR95RfJ.mp3",
		"http://songs-host.example/public/s/zHc/kTWmp0bJ3A9EclHNsltWZ-5wM.mp3",
		"http://songs-host.example/public/s/Tbu/B4700aDioq5KYFxP2ggSxT1OY.mp3",
		"http://songs-host.example/public/s/dvy/NlWPSDx2UB4hxfYYveIcJjwUz.mp3",
		"http://songs-host.example/public/s/BMf/DstHdiGS3Hmb8xQDjYr7O9gys.mp3",
		"http://songs-host.example/public/s/jsd/ehaE9A8f2r9eMZMFlVCMI6D2Z.mp3",
		"http://songs-host.example/public/s/w0a/DLVce3P6EqWseoUkpkJJsp92z.mp3",
		"http://songs-host.example/public/s/6EQ/WIdeMKALHRuTsCIj-1PDY3Qnu.mp3",
		"http://songs-host.example/public/s/sG6/BjgtlWCLKUmudl2fvxfctI6s2.mp3",
		"http://songs-host.example/public/s/IQc/AeTTERHj2ra-lgKeiLV5kNLrm.mp3",
		"http://songs-host.example/public/s/43Q/zJFdhJ3YpILOBpkvltYM30htf.mp3",
		"http://songs-host.example/public/s/38k/-6nUVmNAB0ITuc8t26K2G0oug.mp3",
		"http://songs-host.example/public/s/WCq/QV2IVcptcaKIhic3CnGcxTvIl.mp3",
		"http://songs-host.example/public/s/lVo/SJ94FkQ9s2aEUAVpe-1xib65R.mp3",
		"http://songs-host.example/public/s/RX2/2yMOD2I99wQrNFLK-ugdmsGFb.mp3",
		"http://songs-host.example/public/s/UhW/OcbsGYfAuJTsRiQFmJyBpMj87.mp3",
		"http://songs-host.example/public/s/eAm/n70hdaUZQv5t5BqC7oYg650q0.mp3",
		"http://songs-host.example/public/s/6po/BxIeV3xGQ3kJRdWbyrRBrsW42.mp3",
		"http://songs-host.example/public/s/QEK/hn01zoEICXXE4hc2b0hRJh6Hl.mp3",
		"http://songs-host.example/public/s/GGK/4EsCCgoWvAZ95hglm0aC0m2Yx.mp3",
		"http://songs-host.example/public/s/Hwo/uiQJfBvsfHS5nRVU57yR0iYJO.mp3",
		"http://songs-host.example/public/s/U4h/iZDK8n6uM5u6EkngGuZUKQb8O.mp3",
		"http://songs-host.example/public/s/KCO/uciGkcnTdlCf09hMjEGDt6TpA.mp3",
		"http://songs-host.example/public/s/9ag/iA3vsSU5A7u8kcFYgR8eMqj44.mp3",
		"http://songs-host.example/public/s/slD/w8ixaX6yUQLxtI9XDLIgyv9bg.mp3",
		"http://songs-host.example/public/s/Zoe/Y1rAMIzHulq3Vu2xYofLDEzFI.mp3",
		"http://songs-host.example/public/s/PNH/T-GRsZAFzVcpyl4YT7tW6RdSV.mp3",
		"http://songs-host.example/public/s/PTI/t0L5phf-P14hbT6aO8GcH9rOX.mp3",
		"http://songs-host.example/public/s/15O/gMIygpPZK0gpHnT1cRtBZ6QIh.mp3",
		"http://songs-host.example/public/s/wD6/Lnnm9vjvRAt0SHjmNMNCd-tGD.mp3",
		"http://songs-host.example/public/s/11R/qESXc3U7nYZqNZgKkiL9TECqF.mp3",
		"http://songs-host.example/public/s/OU2/A5YZpkBqqoGoYc8wFj6W1EH-4.mp3",
		"http://songs-host.example/public/s/lpM/tQLt4CmShKkpwkXXIWcpn3BTb.mp3",
		"http://songs-host.example/public/s/-mD/t6wib82bplO-QjqaF03e-SK64.mp3",
		"http://songs-host.example/public/s/RpM/MDRiRYTq-JHMMObX7bTWXaNqx.mp3",
		"http://songs-host.example/public/s/KnI/YKpMOucinNrbO-OxBPgHSJjs7.mp3",
		"http://songs-host.example/public/s/PCE/dDQV710IeipJaksPnOSzsZxNB.mp3",
		"http://songs-host.example/public/s/5p5/-XUYSZjeq7l-fuMMKKfkggtBE.mp3",
		"http://songs-host.example/public/s/ZEE/RheYzVpJwZ0iIm32kxS2ygeUI.mp3",
		"http://songs-host.example/public/s/N1Q/mfKXPq8mwvWBe4PrlVRzWAxG7.mp3",
		"http://songs-host.example/public/s/izs/Tb4ueyrfPE01wrXV2ibu1LXRc.mp3",
		"http://songs-host.example/public/s/hvP/VF8yVdIwpAEn3NRw7PYPntnEX.mp3",
		"http://songs-host.example/public/s/IUd/DhXPXmcqBQKpmKJTcQ4RSbItZ.mp3",
		"http://songs-host.example/public/s/qZw/FOmXm2eLwZx2Ei45smTVsvYXq.mp3",
		"http://songs-host.example/public/s/CNZ/pQliSeNwtPQli00IXlwsLse4h.mp3",
		"http://songs-host.example/public/s/uQ3/yuGSkXy-tvtVtN3CeIN07bJfe.mp3",
		"http://songs-host.example/public/s/p6I/zIPHDmrijzmfpi9cEYpkzqDjU.mp3",
		"http://songs-host.example/public/s/yIk/OEwVLiyFuQhM42XAU2aU5p3DZ.mp3",
		"http://songs-host.example/public/s/Mi7/mRnwOQV43nrAIFCErrqw0TALG.mp3",
		"http://songs-host.example/public/s/yqt/ZMIFFSlVR8rG683TAMHub-Bf0.mp3",
		"http://songs-host.example/public/s/p1I/kbm3iq6UlnBxBL31UckjwDq41.mp3",
		"http://songs-host.example/public/s/aXM/EQ7E5iTTQT5tMayVqA4ukaiPQ.mp3",
		"http://songs-host.example/public/s/Epm/oRBRW-u2Ss6ijXT42dztugZDa.mp3",
		"http://songs-host.example/public/s/7Oz/2gmyyG-1fnedpRSr85v0715Iz.mp3",
		"http://songs-host.example/public/s/HiQ/BC0Vm-7JHsjJaVPV2pSeOzev5.mp3",
		"http://songs-host.example/public/s/-Yc/0y23Gxr5gTk5wGDWpyYhuHTwQ.mp3"
			
		};
	/**
	 * List labels, one per address and in the same order, so list row i plays songs_urls[i]. The
	 * onCreate loop also copies these into songs_title.
	 */
	final String songs_name[] =  
		{
		"اللي بيني وبينها",
		"ما تبكيش هادا مكتوبي",
		"بيضا مونامور",
		"راني نادم على ليام",
		"قالو حسني مات",
		"عمري عمري",
		"لاباس عليك عمري لاباس",
		"راني مرة هنا",
		"محبوب قلبي",
		"عشقك قلبي",
		"مازال سوفنير عندي",
		"علاش يا بنت الناس",
		"ما بقت محبة بيني وبينك",
		"يا حسرة",
		"جامي ننسي لوسوفنير",
		"تفكرت نهار لي انا شفتك",
		"يحسن عونك",
		"راني مظلوم",
		"طلبتي الفراق",
		"علاش يا عينيا",
		"موتي خيرا من حياتي",
		"سيدي القاضي",
		"لو يعطوني فيك مال الدنيا",
		"اعذريني يا بنت الناس",
		"سكران ناسي",
		"ما يهناش خاطري",
		"غداره",
		"سيدي ربي",
		"ما زال قلبي ملكي انا",
		"جاية ندمانة",
		"داك المحروم",
		"علاش هالغنية",
		"كنت حاسب لفراق ينسيني",
		"طال صبري",
		"enfin",
		"بركاني سي فني",
		"يا الطالب",
		"هيا هيا",
		"يا عمري محال",
		"كلامهم مصيبة",
		"يا ما",
		"انا دلالي",
		"ماني ماني",
		"وهران لا فرانس",
		"ندبر راسي",
		"شوفي حالتي منك",
		"ما تقولشي المكتوب",
		"اعطيتك قلبي",
		"ما دنيتش نتفارقو",
		"عييت مليت",
		"ماني هاني",
		"اللي فيها فيها",
		"لا تبكيش هادا مكتوبي",
		"بايش بدلتني",
		"مقدمة",
		"ياللي جابلي معاك",
		"علاش خدعتني",
		"عرفت علاش راكي تبكي",
		"عولت انا ننساك",
		"كنتي معايا وخلاص",
		"نسوا الاشارة",
		"حكمت عليا",
		"محال نصبر",
		"ساعدني"
		};
	private TextView name;
    /**
     * Index into songs_urls, songs_name and songs_title of the current track. It stays in
     * 0..songs_urls.length-1 because next and prev wrap around.
     */
    private int counter=0;
    /**
     * Last position in milliseconds read by updateSeekBar. It is volatile so that the timer and
     * the seek listener on the main thread see the worker's latest write without locking.
     */
    public volatile int currentPosition;
    /**
     * Guards updateSeekBar.start(): 1 means not yet started and 2 means started. A Thread can be
     * started only once, and a second start() would throw IllegalThreadStateException.
     */
    private int up=1;
    AudioManager audioManager;
    SeekBar sb;
    Thread updateSeekBar;
    CountDownTimer timer;
    /**
     * Duration of the prepared track in milliseconds, set in onPrepared and used there for the
     * duration label.
     */
    private int total;
    private TextView txt_song_title;
    /**
     * Full-screen ad shown after a track action once one has finished loading. It is requested
     * again after each show and when it is closed.
     */
    InterstitialAd mInterstitialAd;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ImageButton btn_prev = (ImageButton) this.findViewById(R.id.imageButton_prev);
        ImageButton btn_next = (ImageButton) this.findViewById(R.id.imageButton_next);
        final ImageButton btn_play = (ImageButton) this.findViewById(R.id.imageButton_play);
        name = (TextView) this.findViewById(R.id.name);
        final TextView textViewDuration=(TextView)findViewById(R.id.textViewDuration);
		final TextView textViewCurrentTime=(TextView)findViewById(R.id.textViewCurrentTime);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // interstitial
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from string resources and is set before requestNewInterstitial
        // loads the first ad.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intersitials));
        requestNewInterstitial();
        // Set an AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
          @Override
          public void onAdClosed() {
            // Queues the next interstitial once the shown one is dismissed.
            requestNewInterstitial();
          }
        });
        sb=(SeekBar)findViewById(R.id.seekBar);
        
  		// Polls the player position every half second and moves the seek bar, for whichever
  		// track is loaded, until onDestroy interrupts it.
  		updateSeekBar=new Thread()
  		{
  			@Override
  			public void run() {
  				// Starts from zero. The loop ends when onDestroy interrupts it, either at the flag
  				// check or when sleep throws InterruptedException, which returns.
  				currentPosition=0;
  				while(!isInterrupted())
  				{
  					try{
  						sleep(500);
  						// Reads whatever track the shared player holds, loaded or paused. The seek
  						// bar max is set to that track's duration in onPrepared.
  						currentPosition=mediaPlayer.getCurrentPosition();
  						sb.setProgress(currentPosition);
  					}
  					catch(InterruptedException e){
  						return;
  					}
  				}
  			}
  		};
		
	    mediaPlayer = new MediaPlayer();
	    // Audio goes to the music stream, so the media volume keys control it.
	    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	    // Tracks are prepared in the background with prepareAsync(), so a slow stream does not hold
	    // the screen. Playback and the labels start once the track is ready.
	    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
				mediaPlayer.start();
				// The seek bar range equals the track length in milliseconds, so progress maps
				// directly to seekTo positions. Example: a 245000 ms track gives max 245000 and
				// the label 4:05.
				sb.setMax(mediaPlayer.getDuration());
				total = mediaPlayer.getDuration();
				textViewDuration.setText(milliSecondsToTimer(total));
			}
		});
	    // A track that fails to load, for example with no network, shows as stopped.
	    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				btn_play.setBackgroundResource(android.R.drawable.ic_media_play);
				textViewDuration.setText(milliSecondsToTimer(0));
				// Returning true marks the error as handled, so the player does not go on to call
				// an OnCompletionListener.
				return true;
			}
		});
		final ListView lv = (ListView)findViewById(R.id.lv);
		
		 

		for(int i=0 ; i<songs_urls.length ; i++){
			// The loop runs to songs_urls.length and indexes songs_title and songs_name with
			// the same i, so all three arrays must keep the same length (64 now) or this throws
			// ArrayIndexOutOfBoundsException.
			songs_title[i]=songs_name[i];
		}
		// The adapter shows songs_name in order, using the text_style row layout and its tx text
		// view, so row positions match array indices.
		ArrayAdapter<String> ayoubList = new ArrayAdapter<String>(MainActivity.this,R.layout.text_style,R.id.tx,songs_name);
		lv.setAdapter(ayoubList);
		sb.setMax(mediaPlayer.getDuration());
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeks to where the user released the thumb. The label shows currentPosition, the
				// last polled value, so it updates to the new spot after the next poll and timer
				// refresh.
				mediaPlayer.seekTo(seekBar.getProgress());
				textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Also seeks on touch-down, so the first touch point is applied before any drag.
				mediaPlayer.seekTo(seekBar.getProgress());
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
			    // Keeps next, prev and play relative to the tapped row.
			    counter=position;
				try {
					// reset() returns the player to idle from any state, which setDataSource
					// requires. Any failure in either call is only printed.
					mediaPlayer.reset();
    					mediaPlayer.setDataSource(songs_urls[position]);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					// The prepared listener starts the track once the stream is ready.
					mediaPlayer.prepareAsync();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				// The icon switches to pause before the stream is ready. onPrepared sets it again,
				// and onError sets it back to play.
				btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
			    // The first track action, from the list or the play button, starts the poller.
			    // Later actions find up at 2 and skip this.
			    if(up==1){
			       updateSeekBar.start();
			       up=2;
			       }
				 name.setText(songs_title[position]);
				// Each track action may show an interstitial if one is ready, and a new one is
				// requested right after showing it.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				}
			}});
		btn_next.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
		         // Advances and wraps after the last track: with 64 tracks, counter 63 goes to 0
		         // and any lower value goes up by one.
		         if(counter<songs_urls.length-1){
					 counter++;
					// Any exception from reset() is ignored, so the source change is still
					// attempted.
					try { mediaPlayer.reset();
					} catch (Exception e) {
					}
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						mediaPlayer.prepareAsync();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
								    }						   
				 else{
				    counter = 0;
					try { mediaPlayer.reset();
					} catch (Exception e) {
					}
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						mediaPlayer.prepareAsync();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				  }
				 // The label updates at once from counter, before the new track is prepared.
				 name.setText(songs_title[counter]);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				 }
				}} );
		   btn_prev.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 // Moves back and wraps at the start: counter 0 goes to songs_urls.length-1, which
				 // is 63 with the current list.
				 if(counter>0){
					 counter--;
					 try {
						mediaPlayer.reset();
							} catch (Exception e) {
						}
							try {
								mediaPlayer.setDataSource(songs_urls[counter]);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							try {
								mediaPlayer.prepareAsync();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
				       }
				 else{
					 counter = songs_urls.length-1;
						try {
							mediaPlayer.reset();
						} catch (Exception e) {
						}
						try {
							mediaPlayer.setDataSource(songs_urls[counter]);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							mediaPlayer.prepareAsync();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
				  }
				 name.setText(songs_title[counter]);				
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				 }
			}});
			   btn_play.setOnClickListener(new View.OnClickListener(){
			   public void onClick(View v) {
			    // Pausing keeps the loaded track and its position. The else branch either loads
			    // the track at counter or resumes a paused one.
			    if (mediaPlayer.isPlaying()) {
			        btn_play.setBackgroundResource(android.R.drawable.ic_media_play);
			        mediaPlayer.pause();
			    } else {
			        btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
						try {
							// With no source set yet, as on the first press after launch with
							// counter 0, this call and prepareAsync succeed and onPrepared starts
							// track 0. If a source is already set, this throws
							// IllegalStateException, which is printed.
							mediaPlayer.setDataSource(songs_urls[counter]);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							mediaPlayer.prepareAsync();
						} catch (IllegalStateException e) {
							// A paused or finished track is still loaded, so it plays on.
							mediaPlayer.start();
						}
						 if(up==1){
						       updateSeekBar.start();
						       up=2;
						       }
			}
			    // The title label and the ad check run on both pause and play.
			    name.setText(songs_title[counter]);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				 }			 
			   }});
			   // Refreshes the current time label every second, restarting itself when done
			   timer=new CountDownTimer(1000, 1000) {
					
					@Override
					public void onTick(long millisUntilFinished) {
						// Shows the value polled by updateSeekBar rather than asking the player,
						// so it stays at 0:00 until the poller starts and then changes only as
						// fast as the poll.
						textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));
					}
					@Override
					public void onFinish() {
						timer.start();
						}
				};
				timer.start();
	   }
	/**
	 * Formats milliseconds as [h:]m:ss, with seconds padded to two digits and hours shown only
	 * when nonzero. Example: 3725000 gives hours 1, minutes 125000/60000 = 2 and seconds 5000/1000
	 * = 5, so 1:2:05, while 65000 gives 1:05.
	 */
	public String milliSecondsToTimer(long milliseconds){
		String finalTimerString = "";
		String secondsString = "";
		// Convert total duration into time
		   int hours = (int)( milliseconds / (1000*60*60));
		   // The cast applies to the remainder after whole hours, which is below 3600000 and fits
		   // an int, before dividing into whole minutes.
		   int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		   int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
		// Add hours if there
		if(hours > 0){
		   finalTimerString = hours + ":";
		}
		// Prepending 0 to seconds if it is one digit
		if(seconds < 10){ 
		   secondsString = "0" + seconds;
		}else{
		   secondsString = "" + seconds;
		}
		finalTimerString = finalTimerString + minutes + ":" + secondsString;
		// return timer string    
		return finalTimerString;   
	    }
	@Override
	public void onClick(View v) {
	    }
	@Override
	public void onBackPressed() {
		// Stops the audio and the label timer before the default back action finishes the screen,
		// after which onDestroy releases the player.
		mediaPlayer.stop();
		timer.cancel();
		super.onBackPressed();
		
	}
	@Override
	protected void onDestroy() {
		// Ends the polling thread before the player that it reads is released, and the timer that
		// restarts itself, also when a rotation makes a new screen.
		updateSeekBar.interrupt();
		try {
			// join() waits until run() has returned, so no poll can reach the player after
			// release(). On a thread that was never started it returns at once.
			updateSeekBar.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		timer.cancel();
		mediaPlayer.release();
		super.onDestroy();
	}
	     /**
	      * Loads a new request into mInterstitialAd. Callers show the ad only once isLoaded()
	      * reports it ready, so a track action made before a load completes simply skips the ad.
	      */
	     private void requestNewInterstitial() {
	 		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
	 		mInterstitialAd.loadAd(adRequest);
	 		}
}
