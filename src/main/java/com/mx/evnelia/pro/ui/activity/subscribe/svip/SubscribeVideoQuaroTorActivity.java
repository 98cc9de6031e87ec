/*
 * Shows a subscription screen with a promo video on top, a two-page pager of plan fragments below,
 * and a subscribe button that opens a dialog. initViews wires the views, sizes the video area,
 * builds the dialog, starts the video and picks the pager's second page and its starting page from
 * membership and stored settings, then connects billing. The purchase methods start a billing flow
 * only once billing is connected, then log click events and set subscribeStage to 2. goBackToMain
 * and goToMainAndFinish leave for MainActivity, and back presses are ignored.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.svip;

import app.subscribe.pager.BaseSubscribeFragment;
import app.ui.actions.DispatchAction;
import app.util3.VideoPlayTask;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.view.MyVideoView;

import java.io.File;
import java.util.ArrayList;

import app.ads.VideoCompletionListener2;
import app.ads.BVideoPreparedListener;

import handlers.RefreshAndActionHandler;

import app.misc.tasks.AdActionRunnable;

import app.misc.util.RingDownloader;

import app.subscribe.pager.SubscribePagerAdapter;
import app.subscribe.pager.QuaroTorPageChangeListener;

import quarotor.SvipWeekPlanFragment;
import quarotor.SvipPurchaseWeekFragment;
import quarotor.SvipNewPriceFragment;

import app.config.AppConstants;
import app.config.PrefsManager;

import app.analytics.EventTracker;

import app.listener.AdEventDispatcher;

public class SubscribeVideoQuaroTorActivity extends BaseBillingActivity implements View.OnClickListener {
    public static final int NO_VALUE = 0;
    public MediaController mediaController;
    public Boolean isMuted = false;
    public RelativeLayout videoContainer;
    public ImageView subscribeButton;
    public ImageView volumeButton;
    public RelativeLayout coverLayout;
    public MyVideoView videoView;
    public ImageView playButton;
    public ViewPager2 viewPager;
    public LinearLayout tabRight;
    public LinearLayout tabLeft;
    public RelativeLayout contentLayout;
    public View overlayView;
    /**
     * Progress marker: -1 before setup, 1 after initViews, 2 after a purchase flow is started, and
     * 3 when onDestroy runs for the first time ever with stage 2 and a member.
     */
    public int subscribeStage = -1;

    public final void showToast(String text){
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
    public MediaPlayer mediaPlayer;


    @Override
    public final void setupDarkContent() {

    }

    @Override
    public final void setupLightContent() {

    }

    /**
     * Index 0 is always the new-price page and index 1 is one of the two week-plan pages, matching
     * the left and right tabs that select items 0 and 1.
     */
    public ArrayList<BaseSubscribeFragment> fragments = new ArrayList<>();
    public boolean isFromStart;
    public String pageName = "";

    /**
     * 在这里初始化界面
     */
    @Override
    public final void  initViews()  {
        // Screen width and height are measured once and cached in App.screenWidth and App.screenHeight; a
        // value of -1 in either means not yet measured.
        if (App.screenWidth == -1 || App.screenHeight ==-1){
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            App.screenWidth = dm.widthPixels;
            App.screenHeight = dm.heightPixels;
        }
        // The extra defaults to true, so callers that omit it get the MainActivity hop on leaving.
        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageName = getIntent().getStringExtra("KEY_PAGE");
        if(TextUtils.isEmpty(pageName))pageName = "start_page";
        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.play_button);
        coverLayout = findViewById(R.id.cover_layout);
        volumeButton = findViewById(R.id.volume_button);
        subscribeButton = findViewById(R.id.subscribe_button);
        videoContainer = findViewById(R.id.videoContainer);
        viewPager = findViewById(R.id.subscribe_pager);
        tabRight = findViewById(R.id.title_right);
        tabLeft = findViewById(R.id.title_left);
        contentLayout= findViewById(R.id.contentLayout);
        overlayView = findViewById(R.id.overlayView);

        // The volume button stays hidden until the play button is tapped while a media player
        // exists.
        volumeButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.width = App.screenWidth;
        // The video area keeps a 1.125 width-to-height ratio, e.g. a width of 1080 gives a height
        // of 960.
        params.height = (int) (params.width / 1.125f);
        videoContainer.setLayoutParams(params);

        // The dialog is built once here with the page name as its source; onClick only shows it.
        SvipDialog.DialogParams dialogParams = new SvipDialog.DialogParams(this);
        dialogParams.backAction = new com.renlarix.sdk.MultiRoleCallback(this, 4);
        dialogParams.secondaryAction = eventListener;
        dialogParams.primaryAction = statCallback;
        dialogParams.source = pageName;
        subscribeDialog = new SvipDialog(dialogParams.activity, dialogParams);
        coverLayout.setVisibility(View.GONE);
        playButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        tabLeft.setOnClickListener(this);
        tabRight.setOnClickListener(this);


        if (UserManager.getInstance().isProUser()){
            // Pro users see the button dimmed, but it keeps its click listener and still works.
            subscribeButton.setAlpha(0.15f);
        }

        // Any failure while setting up the video is printed and swallowed, so event logging, the
        // pager and billing setup below still run.
        try {
            setupVideoPlayer();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(pageName.equals("start_page"))EventTracker.logEvent("S_START_SUB_SHOW");
        EventTracker.logEvent(pageName+"_SHOW");


        EventTracker.logEvent("S_SUB_SHOW_WEEK");
        // Users past their first week are all logged in one bucket, DAY=8; earlier days go through
        // the day count instead.
        if(AppConfig.getDaysSinceFirstLaunch()>7){
            EventTracker.logEventWithPair("S_SUB_SHOW","DAY","8");
        }else{
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        fragments.add(new SvipNewPriceFragment());

        // The stored plan defaults to 1, so the purchase-week page appears only for members whose
        // stored plan is something other than 1; everyone else gets the week-plan page.
        if(PrefsManager.getInstance().getInt("KEY_SVIP_PLAN",1)!=1 && App.isMember()){
            fragments.add(new SvipPurchaseWeekFragment());
        }else{
            fragments.add(new SvipWeekPlanFragment());
        }

        SubscribePagerAdapter subscribePagerAdapter= new SubscribePagerAdapter(this, fragments);
        viewPager.setAdapter(subscribePagerAdapter);
        QuaroTorPageChangeListener pageChangeCallback =new QuaroTorPageChangeListener(this);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Members, and the page named ringtone_pop_wallpapaer, always open on page 1; other
        // non-members open on the page given by the config.
        if (!App.isMember() && !pageName.equals("ringtone_pop_wallpapaer")){
            String pageConfig = AppConstants.pageConfig;
            int defaultPage = NO_VALUE;
            try {
                // The second semicolon-separated field is the page, e.g. a config of "x;1" opens
                // page 1. A missing field, a non-number or a null config throws.
                defaultPage = Integer.parseInt(pageConfig.split(";")[1]);
            } catch (Exception e) {
                // keep the first page when the config is malformed
            }
            viewPager.setCurrentItem(defaultPage);
        }else{
            viewPager.setCurrentItem(1);
        }
        // Billing is connected with the source tag b1; the purchase methods reconnect with a1 when
        // billing is not yet connected.
        connectBilling(pageName, "b1", this,billingCallback,eventListener,statCallback);
        subscribeStage = 1;

    }
    public SvipDialog subscribeDialog;
    /**
     * Set on the first tap of the subscribe button; while it is true, further taps leave the
     * screen instead of reopening the dialog.
     */
    public boolean dialogShown ;
    @Override
    public final void initData() {

    }
    /**
     * MainActivity is started only when the screen was opened from the start flow; otherwise the
     * activity just finishes. A failure to start it is printed, and finish still runs.
     */
    public final void goBackToMain(){
        try {
            if (isFromStart){
                Intent intent = new Intent(SubscribeVideoQuaroTorActivity.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops
                // the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
    @Override
    public void onClick(View view) {
        if (view == subscribeButton){
            if (!dialogShown){
                int position;
                // The dialog's hideExtras gets 1 for members and otherwise the page the user is
                // currently viewing.
                if (App.isMember()){
                    position =1;
                }else{
                    position =viewPager.getCurrentItem();
                }
                subscribeDialog.hideExtras = position;
                subscribeDialog.show();
                dialogShown=true;
            }else{
                goBackToMain();
            }

        }else if (view==playButton){
            if (mediaPlayer!=null){
                // Playback and the volume button appear only when a media player is already set;
                // the cover is hidden either way.
                mediaPlayer.start();
                volumeButton.setVisibility(View.VISIBLE);
            }
            coverLayout.setVisibility(View.GONE);
        }else if (view.equals(volumeButton)){
            if (isMuted)  {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

                // The restored volume is the music stream level divided by 10, e.g. level 7 gives
                // 0.7. Anything above 1, such as level 15 giving 1.5, is capped at 1.
                float maxVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/10f;
                if (maxVolume > 1) maxVolume = 1f;
                mediaPlayer.setVolume(maxVolume,maxVolume);
                isMuted = false;
                volumeButton.setImageResource(R.drawable.auto_on_off_sound_icon_on);
            } else {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Muting sets the player's volume to zero and leaves the system stream volume
                // unchanged.
                mediaPlayer.setVolume(0, 0);
                isMuted = true;
                volumeButton.setImageResource(R.drawable.auto_on_off_sound_icon_off);

            }
        }else if (view==tabLeft){
            viewPager.setCurrentItem(0);
        }else if (view==tabRight){
            viewPager.setCurrentItem(1);
        }

    }

    @Override
    public final void onDestroy() {
        // The player is released before super.onDestroy, and the field is nulled so later calls
        // skip it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The dialog is dismissed and cleared only if it is still showing; otherwise the reference
        // is kept.
        if (subscribeDialog!=null && subscribeDialog.isShowing()){
            subscribeDialog.dismiss();
            subscribeDialog = null;
        }
        if (videoView != null) {
            videoView.destroyDrawingCache();
            videoView =null;
        }
        // This block runs once per install: the flag is set before checking the stage, so later
        // destructions skip it.
        if(!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show",false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if(subscribeStage ==2&&App.isMember()){
                subscribeStage = 3;
            }
        }
        try {
            // Billing resume errors are printed and swallowed so super.onDestroy still runs.
            onResumeBilling(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }
    public final void setupVideoPlayer(){
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // The controller is attached but kept invisible, so no playback controls are shown over
        // the video.
        mediaController.setVisibility(View.INVISIBLE);
        String setVideo=PrefsManager.getInstance().getString("key_set_video","");
        String path=getFilesDir().getAbsolutePath() ;
        final File dir = new File(path, "adVideo");
        File rawFile =new File(path,"adVideo.mp4");

        // A cached adVideo.mp4 in the app's files directory plays at once; otherwise the video is
        // downloaded first and played when the download finishes.
        if(rawFile.exists()){
            if (isDestroyed())return;
            videoView.setVideoURI(Uri.fromFile(rawFile));
            videoView.start();
        }else{
            if (dir.exists()){
                // Clears any leftover file named adVideo, the name the download writes to, before
                // a new download; File.delete removes only a file or an empty directory.
                dir.delete();
            }
            RingDownloader.getInstance().downloadFile(setVideo, path, "adVideo",
                    new RingDownloader.DownloadCallback() {
                        @Override
                        public final void onSuccess(File file) {
                            // The downloaded file is renamed to adVideo.mp4, the same path as
                            // rawFile, so the playback task and later launches use the cached
                            // copy.
                            file.renameTo(new File(path+"/"+"adVideo.mp4"));
                            // 在UI线程中更新界面或进行其他操作
                            runOnUiThread(new VideoPlayTask(SubscribeVideoQuaroTorActivity.this, rawFile, 1));
                        }

                        @Override
                        public final void onProgress(int progress) {
                            Log.d("devtag","progress:"+progress);
                        }

                        @Override
                        public final void onFailure2(Exception e) {
                            runOnUiThread(new AdActionRunnable(this, 3));
                        }

                    });
        }

        // The listeners are set after playback may already have started, for both the cached and
        // the downloaded video.
        videoView.setOnPreparedListener(new BVideoPreparedListener(this, 1));

        videoView.setOnCompletionListener(VideoCompletionListener2.TYPE_SVIP_B);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_subscribe_video_svip_b;
    }



    // Once the prices are loaded, every fragment of the page redraws its prices.
    public DispatchAction billingCallback = new DispatchAction(this, 2);
    public final void goToMainAndFinish(){
        try {
            Intent intent = new Intent(SubscribeVideoQuaroTorActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    public RefreshAndActionHandler eventListener = new RefreshAndActionHandler(this, 3);
    public AdEventDispatcher statCallback = new AdEventDispatcher(this, 3);
    /**
     * With isVip, a subscription starts yearSub2 and a one-off starts weekSub; without it, svipSub
     * starts with the subscription flag. The events are logged when the flow starts, not when a
     * purchase succeeds.
     */
    public final void purchaseSubscription(boolean isVip,boolean isSubscription){
        // While billing is disconnected, this reconnects, shows a toast and returns without
        // logging or changing the stage, so the user has to tap again.
        if (!billingConnected){
            connectBilling(pageName,"a1",this,billingCallback,eventListener,statCallback);
            showToast("Billing System is busy, Please wait a moment.");
            return;
        }
        if (isVip){
            if(isSubscription){
                startSubscribeFlow("yearSub2",this);
            }else{
                startSubscribeFlow("weekSub",this);
            }
        }else{
            startSubscribeWithFlag("svipSub",this,isSubscription);

        }

        if(pageName.equals("start_page")){
            EventTracker.logEvent("S_START_SUB_CLICK");
        }
        EventTracker.logEvent(pageName+"_CLICK");

        EventTracker.logEvent("S_SUB_CLICK_WEEK");
        if(AppConfig.getDaysSinceFirstLaunch()>7){
            EventTracker.logEventWithPair("S_SUB_CLICK","DAY","8");
        }else{
            EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        subscribeStage = 2;
    }
    public final void purchaseVip(boolean isSubscription){
        // Non-members are sent back to page 0, the new-price page, before anything else is
        // checked.
        if (!App.isMember()){
            showToast("You are no VIP User,please buy vip first");
            viewPager.setCurrentItem(0);
            return;
        }
        if (!billingConnected){
            connectBilling(pageName,"a1",this,billingCallback,eventListener,statCallback);
            showToast("Billing System is busy, Please wait a moment.");
            return;
        }

        // Both branches start the purchase product and differ only in the subscription flag passed
        // through.
        if(isSubscription){
            startSubscribeWithFlag("purchase",SubscribeVideoQuaroTorActivity.this,true);
        }else{
            startSubscribeWithFlag("purchase",SubscribeVideoQuaroTorActivity.this,false);

        }
        if(pageName.equals("start_page")){
            EventTracker.logEvent("S_START_SUB_CLICK");
        }
        EventTracker.logEvent(pageName+"_CLICK");
        EventTracker.logEvent("S_SUB_CLICK_WEEK");
        if(AppConfig.getDaysSinceFirstLaunch()>7){
            EventTracker.logEventWithPair("S_SUB_CLICK","DAY","8");
        }else{
            EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        subscribeStage = 2;

    }

    // Back navigation is disabled on this screen
    @Override
    public final void onBackPressed() {
        int sortOrder = AppConstants.sortOrder;
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Pauses only a playing video, and onResume restarts it whenever the view exists and is
        // not playing.
        if(videoView!=null && videoView.isPlaying()){
            videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(videoView!=null && !videoView.isPlaying()){
            videoView.start();
        }
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for this request code are handled, and the work runs on the main thread
        // after a 1000 ms delay.
        if (requestCode == 114514) {
            App.postOnMainDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The flag is set before the upload, so the data is uploaded on the first such
                    // result only.
                    if (!PrefsManager.getInstance().getBoolean("KEY_FIRST_SET_WALL_PAGER", false)) {
                        PrefsManager.getInstance().putBoolean("KEY_FIRST_SET_WALL_PAGER", true);

                        StatTools.uploadData8Hours(SubscribeVideoQuaroTorActivity.this);
                    }
                }
            }, 1000);
        }
    }
}
