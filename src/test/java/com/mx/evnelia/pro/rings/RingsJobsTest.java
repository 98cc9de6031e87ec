package com.mx.evnelia.pro.rings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.NewContentActivity;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmAddActivity;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmSoundChooseActivity;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import java.util.List;
import app.config.AppConstants;
import app.dialog.note.AlarmEditDialog;
import app.dialog.note.NoteEditDialog;
import app.liked.LikedFragment;
import pl.droidsonroids.gif.ShadowGifDrawable;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.Category;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RingtonesFragment;
import com.mx.evnelia.pro.ringtone.mainPage.search.SearchActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.SecondFragmentActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.ringtone.play.view.PlayerService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;

import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.dialog.DeleteRingDialogActivity;
import com.mx.evnelia.pro.utils.RingFiles;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads4.AppConfigProvider;
import app.category.page.CategoryFragment;
import app.codeless.StringDecoder;
import app.config.PrefsManager;
import app.data.DaoManager;
import app.data.DatabaseTest;
import app.host.AppBridge;
import app.time.TimeUtils;
import server.StandIn;

/** The ring jobs and the alarm's sound, name and note, each from the main screen as a user reaches it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RingsJobsTest {

    @After
    public void forgetDatabase() {
        DatabaseTest.forget();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    @Before
    public void start() throws Exception {
        StandIn.start();
        PrefsManager.instance = null;
        PrefsManager.getInstance().putBoolean("KEY_HAS_GUIDE", true);
        // The first-run import (MainActivity.initViews) reads its files under a hidden date
        // pattern that Gson refuses; a later start passes it over, as here.
        PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201171504033798829L), true);
        // A user who first opened the app yesterday: the home tab asks the server for its rings
        // (on the first day it shows the rings the app ships, which it can't decrypt here).
        PrefsManager.getInstance().putLong("KEY_FIRST_ENTER_LOCAL_TIME_MILLIS",
                TimeUtils.todayStartMillis() - TimeUnit.DAYS.toMillis(1));
        if (AppBridge.getInstance().appContext == null) {
            // What App hands the festival module at start (AppConfigProvider).
            AppBridge.getInstance().appContext = new AppConfigProvider();
        }
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The row at a position, laid out as the list shows it. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static Intent nextActivity() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("home rings from the server", () -> main.ringtonesFragment.ringtonesFragment != null
                && !main.ringtonesFragment.ringtonesFragment.newRings.isEmpty());
        return main;
    }

    /** The home tab lists new rings; a category tile opens its ring list. */
    @Test
    public void browseHomeAndACategory() throws Exception {
        MainActivity main = main();
        RingtonesFragment home = main.ringtonesFragment.ringtonesFragment;
        assertFalse(home.newRings.isEmpty());

        // The home tab's own "Categories" page.
        main.ringtonesFragment.tabLayout.setCurrentTab(1);
        CategoryFragment categories = main.ringtonesFragment.categoriesFragment;
        await("categories", () -> !categories.categories.isEmpty());
        int classic = 0;
        while (!"Classic".equals(((Category) categories.categories.get(classic)).getCategoryName())) {
            classic++;
        }
        row(categories.categoryList, classic).findViewById(R.id.image).performClick();
        Intent open = nextActivity();
        assertEquals(CategoryContentActivity.class.getName(), open.getComponent().getClassName());
        CategoryContentActivity page = Robolectric.buildActivity(CategoryContentActivity.class, open).setup().get();
        // The server's 35 Classic rings come 30 a page; the next page brings the rest and ends the list.
        await("first page", () -> page.ringList.size() == 30);
        assertEquals(1, page.currentPage);
        page.loadMoreRings();
        await("second page", () -> page.ringList.size() == 35);
        assertEquals(page.getString(com.mx.evnelia.pro.R.string.no_more_ringtones), page.loadMore.getText().toString());
        assertEquals("35 " + page.getString(com.mx.evnelia.pro.R.string.ringtones_count_unit), page.categoryDetail.getText().toString());
    }

    /**
     * A category opened while the server can't be reached, and left: opened again within the
     * cache's half hour, once the server answers, it asks for its rings and lists them.
     */
    @Test
    public void categoryLeftOfflineListsItsRingsWhenOpenedAgain() throws Exception {
        MainActivity main = main();
        main.ringtonesFragment.tabLayout.setCurrentTab(1);
        CategoryFragment categories = main.ringtonesFragment.categoriesFragment;
        await("categories", () -> !categories.categories.isEmpty());
        row(categories.categoryList, 0).findViewById(R.id.image).performClick();
        Intent open = nextActivity();
        StandIn.stop();
        ActivityController<CategoryContentActivity> offline = Robolectric.buildActivity(CategoryContentActivity.class, open).setup();
        await("request failed", () -> offline.get().errorLayout.getVisibility() == View.VISIBLE);
        offline.pause().destroy();
        StandIn.start();
        CategoryContentActivity page = Robolectric.buildActivity(CategoryContentActivity.class, open).setup().get();
        await("first page", () -> !page.ringList.isEmpty());
    }

    /** A home banner opens the ring list of its keyword. */
    @Test
    public void bannerOpensItsRings() throws Exception {
        MainActivity main = main();
        RingtonesFragment home = main.ringtonesFragment.ringtonesFragment;
        await("banners", () -> !home.bannerItems.isEmpty());
        RecyclerView pages = (RecyclerView) home.bannerPager.getChildAt(0);
        row(pages, 0).findViewById(com.mx.evnelia.pro.R.id.iv_img_banner_toolbar).performClick();
        Intent open = nextActivity();
        assertEquals(SecondFragmentActivity.class.getName(), open.getComponent().getClassName());
        SecondFragmentActivity list = Robolectric.buildActivity(SecondFragmentActivity.class, open).setup().get();
        assertFalse(list.ringList.isEmpty());
        assertTrue(list.ringList.stream().allMatch(r -> r.getRingKeyword().equals(list.pageTitle)));
    }

    /** The search button opens search; a keyword finds rings and is kept in the history. */
    @Test
    public void searchFromHome() throws Exception {
        MainActivity main = main();
        main.ringtonesFragment.searchButton.performClick();
        Intent open = nextActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        search.searchInput.setText("Classic");
        search.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await("search results", () -> search.resultAdapter != null && search.resultAdapter.getData().size() > 0);
        assertTrue(search.resultAdapter.getData().stream().allMatch(r -> r.getRingName().startsWith("Classic")));
    }

    /** The search history keeps the newest keyword first and at most three, without repeats. */
    @Test
    public void searchHistoryKeepsTheLatestThree() throws Exception {
        MainActivity main = main();
        main.ringtonesFragment.searchButton.performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextActivity()).setup().get();
        for (String keyword : new String[]{"piano", "funny", "classic", "funny", "bell"}) {
            search.searchInput.setText(keyword);
            search.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            // The first search waits for the ring data, then runs again by itself.
            await("searched " + keyword, () -> PrefsManager.getInstance().getString("search_history_strings", "").startsWith(keyword));
        }
        assertEquals("bell,funny,classic", PrefsManager.getInstance().getString("search_history_strings", ""));
        assertEquals(3, search.historyWrapView.getChildCount());
    }

    /** A row's play button sends the list to PlayerService, which plays it. */
    @Test
    public void playAPreview() throws Exception {
        MainActivity main = main();
        RingtonesFragment home = main.ringtonesFragment.ringtonesFragment;
        View first = row(home.ringListRecycler, 1);
        first.findViewById(com.mx.evnelia.pro.R.id.iv_play).performClick();
        Intent command = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        while (command != null && !PlayerService.class.getName().equals(command.getComponent().getClassName())) {
            command = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(command);
        PlayerService service = Robolectric.buildService(PlayerService.class, command).create().startCommand(0, 1).get();
        await("playing", () -> service.player.getMediaItemCount() > 0);
    }

    /** From a category page: a row's play button sends PlayerService one command. */
    @Test
    public void categoryRowPlaysWithOneCommand() throws Exception {
        main();
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, CategoryContentActivity.class).putExtra("PAGE_TITLE", "Classic").putExtra("CATEGORY_ID", 1L);
        CategoryContentActivity page = Robolectric.buildActivity(CategoryContentActivity.class, open).setup().get();
        await("first page", () -> page.ringList.size() == 30);
        while (shadowOf(app).getNextStartedService() != null) { }
        row(page.ringRecyclerView, 0).findViewById(com.mx.evnelia.pro.R.id.iv_play).performClick();
        int commands = 0;
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            if (PlayerService.class.getName().equals(command.getComponent().getClassName())) {
                commands++;
            }
        }
        assertEquals(1, commands);
    }

    /**
     * The heart marks the ring a favourite, and the main screen's last page lists it among
     * the liked rings (that page's wallpaper tab runs on the GIF shadow).
     */
    @Test
    @Config(shadows = {ShadowGifDrawable.class, ShadowGifDrawable.ShadowGifInfoHandle.class}, instrumentedPackages = "pl.droidsonroids.gif")
    public void favouriteShowsInTheLikedList() throws Exception {
        MainActivity main = main();
        RingtonesFragment home = main.ringtonesFragment.ringtonesFragment;
        View first = row(home.ringListRecycler, 1);
        Ring ring = home.newRings.get(0);
        first.findViewById(com.mx.evnelia.pro.R.id.fav).performClick();
        assertTrue(ring.getIsFav());
        main.findViewById(R.id.more_tab_layout).performClick(); // the bottom bar's last tab
        await("liked list", () -> main.moreFragment.ringtoneFragment != null
                && main.moreFragment.ringtoneFragment.adapter != null);
        LikedFragment liked = main.moreFragment.ringtoneFragment;
        assertEquals(1, liked.adapter.getData().size());
        assertEquals(ring.getRingId(), liked.adapter.getData().get(0).getRingId());
    }

    /**
     * The full player. A user given play plan 1 (the config's playPlanRate; the default,
     * empty, is plan 0, which keeps to the list) opens it from a row's play button, on that ring.
     */
    @Test
    public void playPlanOneOpensTheFullPlayer() throws Exception {
        try {
            MainActivity main = main();
            // The start-up config sets the weights (the stand-in's has none: its default); then plan 1's.
            await("the start-up config", () -> !AppConstants.playPlanRate.isEmpty());
            AppConstants.playPlanRate = "0,1";
            RingtonesFragment home = main.ringtonesFragment.ringtonesFragment;
            row(home.ringListRecycler, 1).findViewById(com.mx.evnelia.pro.R.id.iv_play).performClick();
            assertEquals(1, PrefsManager.getInstance().getInt("KEY_PLAY_PLAN", -1));
            Intent open = nextActivity();
            assertEquals(PlayActivity.class.getName(), open.getComponent().getClassName());
            PlayActivity player = Robolectric.buildActivity(PlayActivity.class, open).setup().get();
            assertEquals(home.newRings.get(0).getRingName(), player.titleText.getText().toString());
        } finally {
            AppConstants.playPlanRate = "";
        }
    }

    /** The home tab's "more" beside the new rings opens the new-ringtones page with them. */
    @Test
    public void newRingtonesPage() throws Exception {
        MainActivity main = main();
        main.ringtonesFragment.ringtonesFragment.moreButton.performClick();
        Intent open = nextActivity();
        assertEquals(NewContentActivity.class.getName(), open.getComponent().getClassName());
        NewContentActivity page = Robolectric.buildActivity(NewContentActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(com.mx.evnelia.pro.R.id.categoryContentRecyclerView);
        List<Ring> rings = ((BaseQuickAdapter<Ring, ?>) list.getAdapter()).getData();
        assertFalse(rings.isEmpty());
        assertTrue(rings.stream().allMatch(r -> r.getIsNew() != 0));
    }

    /** The home tab's alarm button, the list's add button: the new alarm's editor. */
    static AlarmAddActivity newAlarm() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = main();
        main.ringtonesFragment.alarmButton.performClick();
        AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class, nextActivity()).setup().get();
        list.getBinding().imageTop.performClick();
        return Robolectric.buildActivity(AlarmAddActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
    }

    /** The editor's sound row opens the chooser, for a result. */
    static AlarmSoundChooseActivity soundChooser(AlarmAddActivity add) {
        add.findViewById(R.id.sound_card).performClick();
        Intent choose = shadowOf(add).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AlarmSoundChooseActivity.class, choose).setup().get();
    }

    /**
     * From the home tab's alarm button, a new alarm takes a ring from the sound chooser
     * (a free one, downloaded from the server), a name and a note from their dialogs, and stores
     * them.
     */
    @Test
    public void alarmWithAChosenSoundNameAndNote() throws Exception {
        AlarmAddActivity add = newAlarm();
        AlarmSoundChooseActivity chooser = soundChooser(add);
        assertTrue(chooser.adapter.getData().stream().allMatch(r -> r.getType() == 0 && r.getUserType() != 1));
        row(chooser.binding.itemList, 1).performClick();
        Ring ring = chooser.adapter.getSelectedRing();
        chooser.binding.titleText.performClick(); // apply: download, then back with the ring
        await("chosen ring downloaded", chooser::isFinishing);
        assertTrue(new File(RingFiles.getRingDir(add), ring.getRingName() + ".mp3").exists());
        shadowOf(add).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(ring.getRingName(), add.getBinding().soundText.getText().toString());

        add.findViewById(R.id.alarm_name_text).performClick(); // the name row
        AlarmEditDialog name = (AlarmEditDialog) ShadowDialog.getLatestDialog();
        name.binding.searchInput.setText("Work");
        name.binding.titleText.performClick();
        add.findViewById(R.id.alarm_note_text).performClick(); // the note row
        NoteEditDialog note = (NoteEditDialog) ShadowDialog.getLatestDialog();
        note.binding.iconRight.performClick(); // a blank note isn't taken
        assertTrue(note.isShowing());
        note.binding.searchInput.setText("Take the keys");
        note.binding.iconRight.performClick();
        assertFalse(note.isShowing());

        add.findViewById(R.id.save_text).performClick(); // save
        AlarmClock saved = (AlarmClock) shadowOf(add).getResultIntent().getSerializableExtra("key_alarm");
        AlarmClock stored = DaoManager.getInstance().getDaoSession().alarmClockDao.load(saved.getId());
        assertEquals(ring.getRingId(), stored.getRingtoneId());
        assertEquals("Work", stored.getAlarmName());
        assertEquals("Take the keys", stored.getAlarmNote());
    }

    /** With no server the chooser's download fails: it stays open, drops its progress, keeps no file. */
    @Test
    public void chosenSoundThatFailsToDownloadStaysInTheChooser() throws Exception {
        AlarmAddActivity add = newAlarm();
        AlarmSoundChooseActivity chooser = soundChooser(add);
        Ring ring = chooser.adapter.getSelectedRing();
        StandIn.stop();
        chooser.binding.titleText.performClick();
        assertEquals(View.VISIBLE, chooser.binding.headerPanel.getVisibility());
        await("download failed", () -> chooser.binding.headerPanel.getVisibility() == View.GONE);
        assertFalse(chooser.isFinishing());
        assertFalse(new File(RingFiles.getRingDir(add), ring.getRingName() + ".mp3").exists());
        assertFalse(new File(RingFiles.getRingDir(add), ring.getRingName() + ".mp3.tmp").exists());
    }

    /** A ring file that the server doesn't have (it answers 404): the chooser stays open and keeps no file. */
    @Test
    public void chosenSoundTheServerLacksStaysInTheChooser() throws Exception {
        AlarmAddActivity add = newAlarm();
        AlarmSoundChooseActivity chooser = soundChooser(add);
        Ring ring = chooser.adapter.getSelectedRing();
        ring.setRingMusicUrl(ring.getRingMusicUrl().replace("silence.mp3", "missing.mp3"));
        chooser.binding.titleText.performClick();
        await("download failed", () -> chooser.binding.headerPanel.getVisibility() == View.GONE);
        assertFalse(chooser.isFinishing());
        assertFalse(new File(RingFiles.getRingDir(add), ring.getRingName() + ".mp3").exists());
    }

    /** The first new ring's download button, through RingDownloader to the file and the set-as dialog. */
    public static PermissionBottomDialog download(MainActivity main, Ring ring) throws Exception {
        RingtonesFragment home = main.ringtonesFragment.ringtonesFragment;
        row(home.ringListRecycler, 1).findViewById(com.mx.evnelia.pro.R.id.iv_download).performClick();
        File file = new File(RingFiles.getRingDir(main), ring.getRingName() + ".mp3");
        await("downloaded", file::exists);
        await("set-as dialog", () -> ShadowDialog.getLatestDialog() instanceof PermissionBottomDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (PermissionBottomDialog) ShadowDialog.getLatestDialog();
    }

    /** The download button saves the ring's file from the server. */
    @Test
    public void downloadARing() throws Exception {
        MainActivity main = main();
        Ring ring = main.ringtonesFragment.ringtonesFragment.newRings.get(0);
        download(main, ring);
        File file = new File(RingFiles.getRingDir(main), ring.getRingName() + ".mp3");
        assertEquals(new File("stubs/server/data/media/silence.mp3").length(), file.length());
    }

    /** The dialog's ringtone row makes the downloaded ring the phone's ringtone. */
    @Test
    public void setAsRingtone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = main();
        Ring ring = main.ringtonesFragment.ringtonesFragment.newRings.get(0);
        PermissionBottomDialog dialog = download(main, ring);
        row(dialog.recyclerView, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        assertNotNull(ringtone);
        assertTrue(ringtone.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()));
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
    }

    /** The dialog's contact row makes the downloaded ring the picked contact's ringtone and leaves the contact's name. */
    @Test
    public void setAsAContactsRingtone() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Robolectric.setupContentProvider(PickedContact.class, ContactsContract.AUTHORITY);
        MainActivity main = main();
        Ring ring = main.ringtonesFragment.ringtonesFragment.newRings.get(0);
        PermissionBottomDialog dialog = download(main, ring);
        row(dialog.recyclerView, 3).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
        File file = new File(RingFiles.getRingDir(main), ring.getRingName() + ".mp3");
        assertEquals(Uri.fromFile(file).toString(), PickedContact.update.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertFalse(PickedContact.update.containsKey(ContactsContract.Contacts.DISPLAY_NAME));
    }

    /** The contacts app's answer: one contact with a phone number; keeps the values of the last update. */
    public static class PickedContact extends ContentProvider {
        static ContentValues update;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[]{7, 1, "Ann"});
            return cursor;
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            update = values;
            return 1;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    /** The drawer's reset puts the system's sounds back. */
    @Test
    public void resetSounds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, Uri.parse("content://media/external/audio/media/7"));
        MainActivity main = main();
        main.resetRingtoneItem.performClick();
        assertEquals(Settings.System.DEFAULT_RINGTONE_URI,
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals(Settings.System.DEFAULT_ALARM_ALERT_URI,
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
    }

    /** The delete dialog's yes removes the downloaded file. */
    @Test
    public void deleteADownloadedRing() throws Exception {
        MainActivity main = main();
        Ring ring = main.ringtonesFragment.ringtonesFragment.newRings.get(0);
        download(main, ring);
        File file = new File(RingFiles.getRingDir(main), ring.getRingName() + ".mp3");
        DeleteRingDialogActivity.start(main, ring);
        DeleteRingDialogActivity delete = Robolectric.buildActivity(DeleteRingDialogActivity.class, nextActivity()).setup().get();
        delete.yesButton.performClick();
        assertFalse(file.exists());
        assertTrue(delete.isFinishing());
    }

    /** Each row of the set-as dialog sets its own sound type and leaves the others. */
    @Test
    public void eachRowSetsItsSoundType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = main();
        PermissionBottomDialog dialog = download(main, main.ringtonesFragment.ringtonesFragment.newRings.get(0));
        row(dialog.recyclerView, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        row(dialog.recyclerView, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    /** A locked ring (type 2) shows the lock to a user who isn't a member; a free one the download button. */
    @Test
    public void lockedRingShowsTheLock() throws Exception {
        MainActivity main = main();
        RingtonesFragment home = main.ringtonesFragment.ringtonesFragment;
        home.newRings.get(0).setType(2);
        home.newRings.get(1).setType(0);
        home.newRingAdapter.notifyDataSetChanged();
        View locked = row(home.ringListRecycler, 1);
        assertEquals(View.VISIBLE, locked.findViewById(com.mx.evnelia.pro.R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, locked.findViewById(com.mx.evnelia.pro.R.id.iv_download).getVisibility());
        View free = row(home.ringListRecycler, 2);
        assertEquals(View.GONE, free.findViewById(com.mx.evnelia.pro.R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, free.findViewById(com.mx.evnelia.pro.R.id.iv_download).getVisibility());
    }
}
