/*
 * Runs a ring player page. launch packs a ring list, a start position, the ring already playing
 * and follow-up flags into extras; initViews reads them, finds the views, registers result
 * launchers, wires clicks and fills a recommendation list. bindRing alone turns the shared fields
 * position, rings, playingRing and isPlaying into icon, button and download state, so those fields
 * must be set before each call. EventBus handlers rebind on ring updates and move the list
 * highlight on playback progress. Entry shows a full-screen ad or runs the intent's follow-up
 * clicks; onDestroy unregisters from the bus and releases the ad.
 */
package com.mx.evnelia.pro.ringtone.play;

import org.greenrobot.eventbus.EventBus;

import alarmlist.MultiCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.utils.RingFiles;
import com.google.android.material.appbar.AppBarLayout;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.actions3.ButtonClickHandler;
import app.ui.actions3.ClickHandler;
import app.ui.actions3.DownloadClickListener;
import app.ui.actions3.EventDispatcher;
import app.ui.actions3.NavigationClickHandler;
import app.ui.actions3.PermissionDialogClickListener;
import app.ui.actions3.ActionClickListener;

import app.permission.settings.ContactRingtonePickContract;
import app.permission.settings.WriteSettingsPermissionContract;

import app.player.ui.RingtoneAdapter;

import app.misc.util.RingDownloader;
import app.model2.PlayerCommands;

import app.ad.splash.AdController2;

import app.config.AppConstants;
import app.config.PlanConfigKt;
import app.config.PrefsManager;
import app.config.StatusBarUtils;

import app.data.RingRepository;

import app.analytics.EventTracker;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayActivity extends BaseBillingActivity {
    /**
     * Zero, passed as the int argument to several click handlers and compared against
     * KEY_DOWNLOAD_TYPE in runIntentActions, so changing it changes both uses.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Redraws the header for ring; a null ring or one with a null id leaves every view as it was.
     * firstBind and isLoadingRing only matter when ring is not the one playing: both true show the
     * loading bar in place of the play button.
     */
    public final void bindRing(Ring ring, boolean firstBind, boolean isLoadingRing) {
        if (ring != null && ring.getRingId() != null) {
            this.titleText.setText(ring.getRingName());
            if (ring.getIsFav()) {
                this.favouriteIcon.setVisibility(0);
                this.favouriteIcon.setImageResource(R.mipmap.ic_item_fav_yes);
                this.favouriteAnimation.setVisibility(8);
            } else {
                this.favouriteIcon.setVisibility(0);
                this.favouriteIcon.setImageResource(R.mipmap.ic_item_fav_no);
                this.favouriteAnimation.setVisibility(8);
            }
            // The cover cycles through three images by list position
            int index = this.position;
            // Example: position 4 gives 4 % 3 = 1 and play_cover_02; a negative position gives a
            // negative remainder, matches no branch and keeps the previous image.
            if (index % 3 == 0) {
                this.coverImage.setImageResource(R.mipmap.play_cover_01);
            } else if (index % 3 == 1) {
                this.coverImage.setImageResource(R.mipmap.play_cover_02);
            } else if (index % 3 == 2) {
                this.coverImage.setImageResource(R.mipmap.play_cover_03);
            }
            int current = this.position;
            // Half alpha plus disabled marks an end of the list; position 0 or below is checked
            // first, then the last index rings.size() - 1, e.g. position 4 of five rings disables
            // next.
            if (current <= 0) {
                this.prevButton.setAlpha(0.5F);
                this.prevButton.setEnabled(false);
                this.nextButton.setAlpha(1.0F);
                this.nextButton.setEnabled(true);
            } else if (current >= this.rings.size() - 1) {
                this.nextButton.setAlpha(0.5F);
                this.nextButton.setEnabled(false);
                this.prevButton.setAlpha(1.0F);
                this.prevButton.setEnabled(true);
            } else {
                this.nextButton.setAlpha(1.0F);
                this.nextButton.setEnabled(true);
                this.prevButton.setAlpha(1.0F);
                this.prevButton.setEnabled(true);
            }
            try {
                // The pause icon shows only when this ring's id matches the ring from the last
                // progress event and that event reported playing; otherwise the play icon shows.
                if (this.playingRing != null && ring.getRingId().equals(this.playingRing.getRingId()) && this.isPlaying) {
                    this.playButton.setVisibility(0);
                    this.loadingView.setVisibility(4);
                    if (this.isPlaying) {
                        this.playButton.setImageResource(R.mipmap.ic_player_pause);
                    } else {
                        this.playButton.setImageResource(R.mipmap.ic_player_play);
                    }
                } else {
                    this.playButton.setImageResource(R.mipmap.ic_player_play);
                    // Later binds from the event handlers pass firstBind false, so the loading bar
                    // gives way to the play button as soon as any update arrives.
                    if (isLoadingRing && firstBind) {
                        this.playButton.setVisibility(4);
                        this.loadingView.setVisibility(0);
                    } else {
                        this.playButton.setVisibility(0);
                        this.loadingView.setVisibility(4);
                    }
                }
            } catch (Exception e) {
            }
            File file = RingFiles.getRingDir(this);
            new File(file, String.format("%s%s%s", ring.getRingName(), ".mp3", ".tmp"));
            // A file named after the ring plus .mp3 in the ring directory counts as downloaded,
            // e.g. a ring named Bell is looked for as Bell.mp3; this check wins over an active
            // download.
            if (new File(file, String.format("%s%s", ring.getRingName(), ".mp3")).exists()) {
                this.applyButton.setVisibility(8);
                this.downloadedButton.setVisibility(0);
                this.loadingAnimation.setVisibility(8);
                this.buyButton.setVisibility(8);
                this.statusText.setText(getResources().getString(R.string.ring_downloaded));
            } else if (RingDownloader.activeRingIds.contains(ring.getRingId())) {
                this.applyButton.setVisibility(8);
                this.downloadedButton.setVisibility(8);
                this.loadingAnimation.setVisibility(0);
                this.buyButton.setVisibility(8);
                this.loadingAnimation.playAnimation();
            } else {
                this.applyButton.setVisibility(8);
                this.downloadedButton.setVisibility(8);
                this.loadingAnimation.setVisibility(8);
                this.buyButton.setVisibility(8);
                // Ring types 1 to 4 are locked unless the user is premium
                if (ring.getType() != 2 && ring.getType() != 4 || App.isMember()) {
                    if (ring.getType() != 1 && ring.getType() != 3 || App.isMember()) {
                        // Trace for a non-member: types 1 to 4 reach applyButton, type 0 reaches
                        // buyButton, and any other type shows no button; a member gets buyButton
                        // for every type.
                        if (ring.getType() == 0 || App.isMember()) {
                            this.buyButton.setVisibility(0);
                        }
                    } else {
                        this.applyButton.setVisibility(0);
                    }
                } else {
                    this.applyButton.setVisibility(0);
                }
            }
        }
    }

    /**
     * The list from KEY_RINGS; position indexes it, and bindRing and the next button read its size
     * to find the last index.
     */
    public List<Ring> rings;

    public ActivityResultLauncher<String[]> permissionLauncher;

    public TextView titleText;
    public ImageView playButton;
    public View favouriteButton;
    public View moreButton;
    public RecyclerView ringList;

    public AppBarLayout appBar;
    public View headerBackButton;

    public View progressOverlay;
    public TextView statusText;
    public View statusBarSpacer;
    public RingtoneAdapter ringAdapter;
    public FullAdMeta fullAdMeta;
    /**
     * Index of currentRing within rings; bindRing uses it for the cover choice and the previous
     * and next states.
     */
    public int position;



    public ActivityResultLauncher<Void> settingsLauncher;
    public ActivityResultLauncher<Ring> ringRequestLauncher;
    /**
     * Recommended rings handed to the adapter; the tap callback relaunches with this list, so
     * indexes from the adapter refer to it.
     */
    public ArrayList ringItems = new ArrayList<>();

    public Ring currentRing;
    /**
     * Ring and flag from the latest progress event, with playingRing first seeded from
     * KEY_PLAYING_RING; bindRing compares them with the bound ring.
     */
    public Ring playingRing;
    public boolean isPlaying;


    public View nextButton;



    public View prevButton;
    public View loadingView;



    public View applyRingtoneView;



    /**
     * One-slot array handed to the permission dialog's params; an array is shared by reference, so
     * a value placed in its slot there is visible here.
     */
    public Action0[] pendingActions = new Action0[1];

    public ImageView coverImage;
    public View favouriteContainer;
    public ImageView favouriteIcon;
    public LottieAnimationView favouriteAnimation;
    public LottieAnimationView loadingAnimation;
    public View loadingLayout;
    public ImageView applyButton;
    public ImageView downloadedButton;
    public ImageView buyButton;

    /**
     * Opens the page. rings is cast to Serializable, so a list type that is not Serializable
     * throws ClassCastException here. downloadType -1 means no follow-up click, 0 the downloaded
     * button and 1 the buy button; favour true clicks favourite on entry.
     */
    public static void launch(Context context, List<Ring> rings, Ring ring, int position, boolean isLoading, boolean favour, int downloadType) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("KEY_RINGS", (Serializable) rings);
        intent.putExtra("KEY_POSITION", position);
        intent.putExtra("KEY_IS_LOADING_RING", isLoading);
        intent.putExtra("KEY_PLAYING_RING", ring);
        intent.putExtra("KEY_DOWNLOAD_TYPE", downloadType);
        intent.putExtra("KEY_FAVOUR", favour);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.play_activity;
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    @Override
    public final void setupLightContent() {
    }

    @Override
    public final void setupDarkContent() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        // Without an intent there are no extras to read, so the page closes at once.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A missing KEY_PLAYING_RING leaves playingRing null, so bindRing shows the play icon
        // until a progress event arrives.
        Serializable serializableExtra = getIntent().getSerializableExtra("KEY_PLAYING_RING");
        if (serializableExtra != null) {
            this.playingRing = (Ring) serializableExtra;
        }
        // registerForActivityResult throws once the activity has reached STARTED, so these
        // registrations must stay in this setup path.
        this.settingsLauncher = registerForActivityResult(new WriteSettingsPermissionContract(), new EventDispatcher(this, INITIAL_STATE));
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MultiCallback(this, 3));

        this.ringRequestLauncher = registerForActivityResult(new ContactRingtonePickContract(), result -> {
        });

        // Both extras are required: a missing list gives null and fails at get, and a missing
        // position gives -1, which throws IndexOutOfBoundsException.
        this.rings = (List) intent.getSerializableExtra("KEY_RINGS");
        this.position = intent.getIntExtra("KEY_POSITION", -1);
        this.currentRing = this.rings.get(this.position);



        this.titleText = (TextView) findViewById(R.id.title_text_0539);
        this.playButton = (ImageView) findViewById(R.id.play_button);
        this.favouriteButton = findViewById(R.id.favourite_button);


        this.moreButton = findViewById(R.id.more_button);
        this.coverImage = (ImageView) findViewById(R.id.cover_image);
        this.ringList = (RecyclerView) findViewById(R.id.ring_list);
        this.progressOverlay = findViewById(R.id.progress_overlay);
        this.appBar = (AppBarLayout) findViewById(R.id.app_bar);
        this.headerBackButton = findViewById(R.id.header_back_button);
        this.applyRingtoneView = findViewById(R.id.apply_ringtone_view);
        this.statusText = (TextView) findViewById(R.id.status_text);
        this.statusBarSpacer = findViewById(R.id.status_bar_spacer);

        this.favouriteContainer = findViewById(R.id.more_tab_layout);
        this.favouriteIcon = (ImageView) findViewById(R.id.favourite_icon);
        this.favouriteAnimation = (LottieAnimationView) findViewById(R.id.like);


        this.loadingAnimation = (LottieAnimationView) findViewById(R.id.loading_animation);
        this.applyButton = (ImageView) findViewById(R.id.apply_button);
        this.downloadedButton = (ImageView) findViewById(R.id.downloaded_button);
        this.buyButton = (ImageView) findViewById(R.id.buy_button);
        this.loadingView = findViewById(R.id.loading_bar);
        LottieAnimationView lottieView = (LottieAnimationView) findViewById(R.id.banner_lottie);
        this.loadingLayout = findViewById(R.id.banner_placeholder);
        this.prevButton = findViewById(R.id.prev_button);
        this.nextButton = findViewById(R.id.next_button);
        // Recommendations are loaded from currentRing, so they match the ring shown at entry, not
        // one reached later with next.
        this.ringItems.addAll(RingRepository.loadRecommendedRings(this.currentRing));
        // A tapped recommendation opens in its own player page, with the recommendations as its list.
        RingtoneAdapter ringtoneAdapter = new RingtoneAdapter(this, this.ringItems, index -> launch(this, this.ringItems, this.playingRing, index, false, false, -1));
        this.ringAdapter = ringtoneAdapter;
        this.ringList.setAdapter(ringtoneAdapter);
        this.ringList.setLayoutManager(new LinearLayoutManager(this));
        this.moreButton.setOnClickListener(new com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.BackClickListener(this, 1));
        ((DefaultItemAnimator) Objects.requireNonNull((DefaultItemAnimator) this.ringList.getItemAnimator())).setSupportsChangeAnimations(false);
        DisplayMetrics displayMetrics = App.helper.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        // The cover is 5/9 as tall as the screen is wide, e.g. 1080 px wide gives 600 px; integer
        // division drops any remainder.
        layoutParams.height = (displayMetrics.widthPixels * 5) / 9;
        coverImage.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = statusBarSpacer.getLayoutParams();
        // The spacer takes the status bar's height so header content starts below it.
        layoutParams2.height = StatusBarUtils.getStatusBarHeight(this);
        statusBarSpacer.setLayoutParams(layoutParams2);

        prevButton.setOnClickListener(new NavigationClickHandler(this, INITIAL_STATE));
        nextButton.setOnClickListener(v -> {
            // The mirror of the previous button: at the last position the click does nothing.
            if (position < rings.size() - 1) {
                // position and currentRing change before bindRing because it reads them; e.g. at 2
                // of five rings a tap moves to 3, redraws with the loading bar and passes the list
                // and index 3 to PlayerCommands.startPlayback.
                position++;
                currentRing = rings.get(position);
                bindRing(currentRing, true, true);
                PlayerCommands.startPlayback(this, rings, position, true);
            }
        });

        playButton.setOnClickListener(new ClickHandler(this, INITIAL_STATE));
        favouriteButton.setOnClickListener(new ActionClickListener(this, INITIAL_STATE));
        applyRingtoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The whole apply area forwards to whichever of applyButton or buyButton is
                // visible; otherwise the permission dialog opens, but only when the ring's mp3
                // exists.
                if (applyButton.getVisibility() == 0) {
                    applyButton.performClick();
                } else if (buyButton.getVisibility() == 0) {
                    buyButton.performClick();
                } else {
                    PermissionBottomDialog.DialogParams dialogArgs = new PermissionBottomDialog.DialogParams(PlayActivity.this, loadingAnimation, PlayActivity.this.currentRing, permissionLauncher, ringRequestLauncher, pendingActions, false);

                    final PermissionBottomDialog.DialogParams args = dialogArgs;
                    Dialog bottomDialogs = new PermissionBottomDialog(args);

                    File file = RingFiles.getRingDir(PlayActivity.this);
                    if (new File(file, String.format("%s%s", PlayActivity.this.currentRing.getRingName(), ".mp3")).exists()) {
                        // Showing a dialog on a destroyed activity fails with a bad window token,
                        // so a destroyed page skips it.
                        if (!isDestroyed()) {
                            bottomDialogs.show();
                        }
                    }
                }
            }
        });
        applyButton.setOnClickListener(new ButtonClickHandler(this, INITIAL_STATE));
        this.downloadedButton.setOnClickListener(new PermissionDialogClickListener(this));


        buyButton.setOnClickListener(new DownloadClickListener(this));
        // The first bind honours KEY_IS_LOADING_RING; the event handlers read the same extra later
        // but pass firstBind false.
        bindRing(this.currentRing, true, getIntent().getBooleanExtra("KEY_IS_LOADING_RING", false));
        // Registration comes after the views are found and bound, since both handlers call
        // bindRing, which writes to them.
        EventBus.getDefault().register(this);
        // An ad is tried when more than playAdIntervalMillis has passed since the stored time and
        // the play plan is not 2; e.g. last shown at 100000, now 170000 and an interval of 60000
        // give 70000, so the ad path runs.
        if (System.currentTimeMillis() - PrefsManager.getInstance().getLong("KEY_LAST_SHOW_PLAY_AD_TIME", 0L) > AppConstants.playAdIntervalMillis && PlanConfigKt.getPlayPlan() != 2) {
            this.fullAdMeta = new FullAdMeta();
            // Closing the ad, or failing to show one, runs the actions the intent asked for; a shown
            // ad starts the interval again.
            this.fullAdMeta.initMeta("enter_play", AD_POSITION.ENTER_PLAY, this::runIntentActions,
                    () -> PrefsManager.getInstance().putLong("KEY_LAST_SHOW_PLAY_AD_TIME", System.currentTimeMillis()));
            System.currentTimeMillis();
            // Two seconds on, the meta is marked showable, and an ad already loaded by then is
            // shown at once.
            handler.postDelayed(() -> {
                this.fullAdMeta.canShow = true;
                if (this.fullAdMeta.fullAd != null) {
                    AdController2.showFullAd(this, this.fullAdMeta);
                }
            }, 2000L);
            AdController2.loadAndShowFullAd(this, this.fullAdMeta, () -> {
            }, this::runIntentActions, true);
        } else {
            // Without an ad the follow-up clicks run straight away.
            runIntentActions();
        }
        EventTracker.logEvent("S_PLAYPAGE_SHOW");
    }

    /**
     * KEY_FAVOUR clicks the favourite button; KEY_DOWNLOAD_TYPE 0 clicks downloadedButton and 1
     * buyButton.
     */
    public final void runIntentActions() {
        if (getIntent().getBooleanExtra("KEY_FAVOUR", false)) {
            this.favouriteButton.performClick();
        }
        // -1, the default, means no click; 0 and 1 pick a button and any other value is ignored.
        int intExtra = getIntent().getIntExtra("KEY_DOWNLOAD_TYPE", -1);
        if (intExtra != -1) {
            if (intExtra == INITIAL_STATE) {
                this.downloadedButton.performClick();
            } else if (intExtra == 1) {
                this.buyButton.performClick();
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdateListener(RingUpdateEvent updateEvent) {
        // With no currentRing there is nothing to rebind, so the update is dropped, list rows
        // included.
        if (this.currentRing == null) {
            return;
        }
        // Only an update for the shown ring rebinds it, with firstBind false so the loading bar
        // does not come back.
        if (this.currentRing.getRingId() != null && this.currentRing.getRingId().equals(updateEvent.getRing().getRingId())) {
            bindRing(this.currentRing, false, getIntent().getBooleanExtra("KEY_IS_LOADING_RING", false));
        }
        if (this.ringAdapter == null) {
            return;
        }
        // Replaces the first adapter row with the same id and redraws only that row; return stops
        // the scan, so a later duplicate keeps its old data.
        for (int i = INITIAL_STATE; i < this.ringAdapter.getData().size(); i++) {
            if (this.ringAdapter.getData().get(i).getRingId().equals(updateEvent.getRing().getRingId())) {
                this.ringAdapter.getData().set(i, updateEvent.getRing());
                this.ringAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdatePlayProgressListener(RingUpdatePlayProgressEvent updateEvent) {
        if (this.currentRing == null) {
            return;
        }

        // Stored before bindRing, which reads both to choose between the play and pause icons.
        this.playingRing = updateEvent.getRing();
        this.isPlaying = updateEvent.isPlaying();

        // Every progress event rebinds the header, so the icon follows the player.
        bindRing(this.currentRing, false, getIntent().getBooleanExtra("KEY_IS_LOADING_RING", false));
        RingtoneAdapter ringtoneAdapter = this.ringAdapter;
        if (ringtoneAdapter != null) {
            ringtoneAdapter.isPlaying = updateEvent.isPlaying();
            ringtoneAdapter.playPosition = updateEvent.getCurrentPosition();
            ringtoneAdapter.duration = updateEvent.getTotalPosition();
            ringtoneAdapter.currentRing = updateEvent.getRing();

            // playingPosition holds the list size recorded when a row was last selected; a
            // different size now, e.g. 10 recorded and 12 now, clears the selection so the row is
            // found again below.
            if (ringtoneAdapter.getData().size() != ringtoneAdapter.playingPosition) {
                ringtoneAdapter.selectedPosition = -1;
                ringtoneAdapter.playRing = null;
            }
            // A pending initialPosition row is redrawn once and then cleared to -1.
            if (ringtoneAdapter.initialPosition != -1) {
                ringtoneAdapter.notifyItemChanged(ringtoneAdapter.initialPosition);
                ringtoneAdapter.initialPosition = -1;
            }
            // Same ring as before: only the selected row is redrawn, picking up the values copied
            // above.
            if (ringtoneAdapter.playRing != null && ringtoneAdapter.playRing.getRingId().equals(updateEvent.getRing().getRingId())) {
                if (ringtoneAdapter.selectedPosition != -1) {
                    ringtoneAdapter.notifyItemChanged(ringtoneAdapter.selectedPosition);
                }
            }else if (ringtoneAdapter.playRing == null || !ringtoneAdapter.playRing.getRingId().equals(updateEvent.getRing().getRingId()) || ringtoneAdapter.selectedPosition != -1) {
                // Otherwise the playing ring changed: the old highlighted row is redrawn and
                // cleared, the new ring's row is found by id, and playRing plus the size snapshot
                // are saved.
                int i = ringtoneAdapter.selectedPosition;
                if (i != -1) {
                    ringtoneAdapter.notifyItemChanged(i);
                    ringtoneAdapter.selectedPosition = -1;
                }
                // Only the first row with the id is selected; a ring not in the list leaves
                // selectedPosition at -1.
                for (int i2 = 0; i2 < ringtoneAdapter.getData().size(); i2++) {
                    Ring ring = ringtoneAdapter.getData().get(i2);
                    if (updateEvent.getRing().getRingId().equals(ring.getRingId())) {
                        ringtoneAdapter.selectedPosition = i2;
                        ringtoneAdapter.notifyItemChanged(i2);
                        break;
                    }
                }
                ringtoneAdapter.playingPosition = ringtoneAdapter.getData().size();
                ringtoneAdapter.playRing = updateEvent.getRing();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering stops EventBus from delivering events to a destroyed activity and from
        // holding a reference to it.
        EventBus.getDefault().unregister(this);
        AdController2.releaseFullAd(this.fullAdMeta);
        onResumeBilling(this);
        super.onDestroy();
    }
}
