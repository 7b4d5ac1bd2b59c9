/*
 * Runs a Cocos2d-x game inside an Android activity and shows Google Mobile Ads interstitials.
 * onCreate builds and loads one ad. onPause and onResume record times so that returning after more
 * than 600000 ms loads and shows another. Native code calls callBackPlayerStatus, which posts to a
 * static Handler that finishes the activity.
 */
package com.garderio.fjdaFinalProject;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class fjdaFinalProject extends Cocos2dxActivity{
	private static final int HANDLER_FINISH = 200;
	private static Handler playerStatusHandler ;
	private long mPauseMs = 0;                  //上次程式離開前臺時間
    private long mResumeMs = 0;                  //當前返回程式前臺計數
    private InterstitialAd interstitialAd;
	private String myAdmobInterstitialid = "ca-app-pub-0000000000000000/0000000000"; // 使用admob插頁廣告
	public int mShowInterstitialAd = 1;
	
	static {
		// Loads the native game library when the class is first used, before any native method
		// runs.
		System.loadLibrary("cocos2dcpp");
	}
	
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		createPlayerStatusHandler();
        // The first onResume follows onCreate closely, so the gap stays small and no second ad
        // loads.
        mPauseMs = System.currentTimeMillis();          //記錄第一次進入程式計數
        
        // Must come first: with a null ad, the next call would only build it and load nothing.
        addAdmobInterstitialAd();
        
        createAdmobInterstitialAd();
		
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// fjdaFinalProject should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	

	private void createPlayerStatusHandler(){
		 // Static so the static native callback can reach it; each onCreate replaces it.
		 playerStatusHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				switch (msg.what){
				case HANDLER_FINISH :
					if(Math.random()*40<2){
					}
					finish();
					break;
				}
			}
		};
	}
    
    @Override
    protected void onPause(){
    	super.onPause();
    	mPauseMs = System.currentTimeMillis();
    }
    
    @Override
    protected void onResume(){
    	super.onResume();
    	mResumeMs = System.currentTimeMillis();
        // Example: pause at 1,000,000 and resume at 1,700,000 gives 700000, so an ad loads and the
        // pause stamp moves up.
        if(mResumeMs-mPauseMs>600000){
        	//廣告秀出
        	createAdmobInterstitialAd();
        	mPauseMs = mResumeMs;           //紀錄計數
        }
    }
        
    
    protected void addAdmobInterstitialAd(){
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(myAdmobInterstitialid);
    }
	
	//建立廣告
	protected void createAdmobInterstitialAd
	 (){
		if( interstitialAd == null )
			addAdmobInterstitialAd();
		else {
			interstitialAd.setAdListener(new gameAdmobAdLister(this));

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			interstitialAd.loadAd(adRequest);
		}
	}
	protected class gameAdmobAdLister extends AdListener{
		private Context mContext;
		
		public gameAdmobAdLister(Context c ){
			super();
			mContext = c;
		}
		
		@Override
        public void onAdLoaded() {
			// Any value other than 1 leaves a loaded ad unshown.
			if(mShowInterstitialAd==1)
				interstitialAd.show();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Every error is ignored, so a failed load waits for the next long-enough resume.
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                	
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                	
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    break;
            }
        }

        @Override
        public void onAdOpened() {
        }
        
        @Override
        public void onAdClosed() {
        	
        }
        
        @Override
        public void onAdLeftApplication() {
        	
        }
	}
    
    // Called from native code
    private static void callBackPlayerStatus(int nState)
	{
		Message msg = new Message();
		switch (nState){
		case 3:
			// Any other state leaves what at 0, which the handler's switch ignores.
			msg.what = HANDLER_FINISH;	
			break;
		}
    	// Throws NullPointerException if native code calls before onCreate creates the handler.
    	playerStatusHandler.sendMessage(msg);
	}

}
