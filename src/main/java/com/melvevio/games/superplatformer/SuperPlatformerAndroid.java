/*
 * Android activity that hosts the game and implements the tracking interface by forwarding each id
 * to a UI handler. onCreate builds a full-screen layout holding the game view and prepares an
 * empty banner container, starting a banner load when a banner id is configured. The banner is
 * attached to or detached from the layout on demand. Interstitials are loaded once at a time,
 * guarded by interstitialLoading, and shown only when loaded. The banner view is destroyed with
 * the activity.
 */
package com.melvevio.games.superplatformer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.melvevio.games.superplatformer.services.Tracker;
import com.smargamesninja.nerutonejifight.R;

public class SuperPlatformerAndroid extends AndroidApplication implements Tracker{
	private Handler handler;
	private RelativeLayout layout;
	ViewGroup banner;
	private RelativeLayout.LayoutParams bannerParams;
	
	com.google.android.gms.ads.AdView adView;

	com.google.android.gms.ads.InterstitialAd interstitial;
	boolean interstitialLoading;
	
	public SuperPlatformerAndroid()
	{
		// trackScreen and trackEvent both send their id as a message code to this handler, so
		// screen and event ids share one code space.
		handler = new UiHandler(this);
	}
	
	 com.google.android.gms.ads.AdListener adListener = new BannerAdListener(this);
	 
	 final void vibrate(){
         ((Vibrator)getSystemService( this.VIBRATOR_SERVICE)).vibrate(200);
     }
	 
	final void showBanner() {
			Gdx.app.log("SuperPlatformerAndroid","show banner");
			// The parent check makes repeated calls harmless, since a view that already has a
			// parent cannot be added again.
			if (banner.getParent()==null)
				layout.addView(banner,bannerParams);		
	}
		
	final void hideBanner() {
			Gdx.app.log("SuperPlatformerAndroid","hide banner");
			if (banner.getParent()!=null)
				layout.removeView(banner);	
	}
	
	com.google.android.gms.ads.AdListener interstitialListener = new InterstitialAdListener(this);
	
	
	 final void showInterstitial() {

		if (interstitial!=null) {
			Gdx.app.log("SuperPlatformerAndroid","showInterstitials");
			
			
			if (interstitial.isLoaded()) {
				interstitial.show();
				// The flag is cleared after a show or a failed load; while the ad is loading it
				// stays set, so no second load starts.
				interstitialLoading = false;
			}
			else {
				Gdx.app.log("SuperPlatformerAndroid","showInterstitials not loaded yet");
			}
			
			
		}
	}
	
	final void loadInterstitial() {
		// The flag is set as soon as a load starts, so calls made during that load start no second
		// task.
		if (!interstitialLoading) {
			new LoadInterstitialTask(this).execute();
			interstitialLoading = true;
		}
	 }
	 
	@Override
	public void trackScreen(int id) {
		Gdx.app.log("SuperPlatformerAndroid","trackScreen, id="+id);
		handler.sendEmptyMessage(id);
	}
	
	
	 @Override
	 public void trackEvent(int id) {
	    	Gdx.app.log("SuperPlatformerAndroid","trackEvent, id="+id);
	    	handler.sendEmptyMessage(id);
     }
	 

	    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            
    	super.onCreate(savedInstanceState);
    	
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				          WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
        layout = (RelativeLayout)this.getLayoutInflater().inflate(R.layout.main, null);
        setContentView(layout);
        View view = initializeForView(new SuperPlatformerGame(this));
        
        layout.addView(view);
       
        bannerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Later children of a RelativeLayout are drawn above earlier ones, so once showBanner adds
		// it, the banner sits over the top centre of the game view.
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		banner = new LinearLayout(this);
		
		// No banner load starts when the id resource is empty.
		if (!getString(R.string.admob_banner_id).equals("")) {
			new LoadBannerTask(this).execute();
		 }
		
    }
    
    @Override
    protected void onDestroy() {
    	// adView stays null unless a banner was loaded, hence the check.
    	if (adView!=null) {
    		adView.destroy();
    	}
    	
    	super.onDestroy();
    }
}
