/*
 * Reminder settings screen that loads its values from PrefsManager, shows them and writes each
 * change back. initViews is empty, and initData does all view lookup and wiring, so the view
 * fields are usable only after initData. initData then reads the start and end time offsets, the
 * reminder frequency and the two switch states. The start and end rows open a 24-hour
 * TimePickerDialog whose result goes to TimeSetListener, with type 0 for start or 1 for end. The
 * four frequency rows call setFrequency, which moves the selected icon and stores the new value.
 * Every preference key comes from StringDecoder.
 */
package com.mx.evnelia.pro.ui.activity.news;

import app.animation.content.ScreenDimens;

import app.time.TimeUtils;

import android.app.TimePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.ui.common.BaseActivity;

import java.util.Calendar;

import app.news.FinishOnClickListener;
import app.news.TimeSetListener;

import app.config.PrefsManager;

import strings.StringDecoder;

public class NewsFeedActivity extends BaseActivity implements View.OnClickListener {

    public View backButton;

    public Switch reminderSwitch;
    public Switch silentSwitch;

    public TextView startTimeText;
    public TextView endTimeText;

    public View startTimeRow;
    public View endTimeRow;

    public View frequencyOneView;
    public View frequencyThreeView;
    public View frequencySixView;
    public View frequencyTwelveView;

    public ImageView frequencyOneCheck;
    public ImageView frequencyThreeCheck;
    public ImageView frequencySixCheck;
    public ImageView frequencyTwelveCheck;

    public View optionsContainer;
    public View soundRow;
    public View dividerView;

    /**
     * Holds the currently selected interval. setFrequency reads it to know which icon to clear, so
     * it must match the icon shown; only 1, 3, 6 and 12 map to an icon.
     */
    public int frequency;
    // 偏移量
    public long todayMillis, startOffsetMillis, endOffsetMillis;

    /**
     * Shared scratch calendar, reused first for the start time and then for the end time, so each
     * use sets its time before reading any fields.
     */
    public Calendar calendar = Calendar.getInstance();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_news_feed;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void setupLightContent() {
    }

    @Override
    public final void setupDarkContent() {
    }

    @Override
    public final void initData() {
        backButton = findViewById(R.id.id_back_button);
        backButton.setOnClickListener(new FinishOnClickListener(this, 0));

        // Writes true under a decoded key every time the screen loads its data, before any view is
        // looked up.
        PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201041229085776557L), true);
        reminderSwitch = (Switch) findViewById(R.id.id_reminder_switch);
        silentSwitch = (Switch) findViewById(R.id.id_silent_switch);

        startTimeText = (TextView) findViewById(R.id.id_start_time_text);
        endTimeText = (TextView) findViewById(R.id.id_end_time_text);
        startTimeRow = findViewById(R.id.id_start_time_row);
        endTimeRow = findViewById(R.id.id_end_time_row);
        frequencyOneView = findViewById(R.id.id_frequency_one_hour_view);
        frequencyThreeView = findViewById(R.id.id_frequency_three_hour_view);
        frequencySixView = findViewById(R.id.id_frequency_six_hour_view);
        frequencyTwelveView = findViewById(R.id.id_frequency_twelve_hour_view);
        frequencyOneCheck = (ImageView) findViewById(R.id.id_frequency_one_hour_checkbox);
        frequencyThreeCheck = (ImageView) findViewById(R.id.id_frequency_three_hour_checkbox);
        frequencySixCheck = (ImageView) findViewById(R.id.id_frequency_six_hour_checkbox);
        frequencyTwelveCheck = (ImageView) findViewById(R.id.id_frequency_twelve_hour_checkbox);

        startTimeRow.setOnClickListener(this);
        endTimeRow.setOnClickListener(this);
        frequencyOneView.setOnClickListener(this);
        frequencyThreeView.setOnClickListener(this);
        frequencySixView.setOnClickListener(this);
        frequencyTwelveView.setOnClickListener(this);

        optionsContainer = findViewById(R.id.id_options_container);
        soundRow = findViewById(R.id.id_sound_row);
        dividerView = findViewById(R.id.id_dividerView);

        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user touch, so the programmatic setChecked calls at
                // the end of initData update visibility without writing preferences back.
                if (buttonView.isPressed()) {
                    PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201041405179435693L), isChecked);
                }

                // Turning reminders off hides the options, divider and sound row together. Turning
                // them on shows all three, including the sound row, whatever the silent switch's
                // state.
                if (isChecked) {
                    dividerView.setVisibility(View.VISIBLE);
                    optionsContainer.setVisibility(View.VISIBLE);
                    soundRow.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                    optionsContainer.setVisibility(View.GONE);
                    soundRow.setVisibility(View.GONE);
                }
            }
        });

        silentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201041314985122477L), isChecked);
                }

                // The silent switch changes only the sound row and does not check the reminder
                // switch's state.
                if (isChecked) {
                    soundRow.setVisibility(View.VISIBLE);
                } else {
                    soundRow.setVisibility(View.GONE);
                }
            }
        });

        // The start of today from TimeUtils is the base that the stored offsets are added to, so
        // each offset is milliseconds into the day.
        todayMillis = TimeUtils.startOfDay(System.currentTimeMillis());
        // The default is 22 * 3600000 = 79,200,000 ms, which is 22 hours after todayMillis.
        startOffsetMillis = PrefsManager.getInstance().getLong(StringDecoder.decode(6201041121711594157L), 22 * 3600000);
        calendar.setTimeInMillis(todayMillis + startOffsetMillis);
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        int startMin = calendar.get(Calendar.MINUTE);
        // Hours and minutes below 10 are passed as a decoded prefix string joined to the number,
        // and others as the int itself. For example, hour 8 and minute 30 pass the prefix plus "8"
        // and the int 30 to the decoded format.
        startTimeText.setText(String.format(StringDecoder.decode(6201040949912902317L),
                startHour < 10 ? StringDecoder.decode(6201040924143098541L) + startHour : startHour, startMin < 10 ? StringDecoder.decode(6201040915553163949L) + startMin : startMin));

        // The default is 8 * 3600000 = 28,800,000 ms, 8 hours after todayMillis. The calendar is
        // reset to this value before the end fields are read.
        endOffsetMillis = PrefsManager.getInstance().getLong(StringDecoder.decode(6201041031517280941L), 8 * 3600000);
        calendar.setTimeInMillis(todayMillis + endOffsetMillis);
        int endHour = calendar.get(Calendar.HOUR_OF_DAY);
        int endMin = calendar.get(Calendar.MINUTE);
        endTimeText.setText(String.format(StringDecoder.decode(6201040906963229357L),
                endHour < 10 ? StringDecoder.decode(6201040881193425581L) + endHour : endHour, endMin < 10 ? StringDecoder.decode(6201040872603490989L) + endMin : endMin));

        // The default interval is 3. updateFrequencyIcon marks only the stored value and leaves
        // the other icons as the layout draws them.
        frequency = PrefsManager.getInstance().getInt(StringDecoder.decode(6201040864013556397L), 3);
        updateFrequencyIcon(frequency);

        // When nothing is stored, reminders default to on only for pro users, while the silent
        // switch defaults to true.
        boolean isReminder = PrefsManager.getInstance().getBoolean(StringDecoder.decode(6201040773819243181L), UserManager.getInstance().isProUser());
        boolean isSilent = PrefsManager.getInstance().getBoolean(StringDecoder.decode(6201040683624929965L), true);
        // setChecked fires the change listeners only when the state actually changes. If a switch
        // is already in the loaded state, its listener does not run, and the dependent rows keep
        // their layout visibility.
        reminderSwitch.setChecked(isReminder);
        silentSwitch.setChecked(isSilent);
    }

    //type 0 start 1end
    public final void showTimePicker(int type) {
        // The picker opens at the current clock time, not at the stored start or end; the final
        // true argument selects the 24-hour view.
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        // TimeSetListener receives the activity and the type, so it handles the picked time for
        // either the start (0) or the end (1).
        TimePickerDialog mTimePicker = new TimePickerDialog(this, R.style.TimePickerDialogTheme, new TimeSetListener(this, type), hour, minute, true);
        mTimePicker.show();

        // 设置宽度百分比
        Window window = mTimePicker.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of ScreenDimens.screenWidth, truncated to an int; for example, 1080 px
        // gives 864. The height wraps its content.
        params.width = (int) (ScreenDimens.screenWidth * 0.8f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public final void setFrequency(int frequency) {
        // Switches on the field, which still holds the old value, to reset that icon to
        // unselected. An old value outside 1, 3, 6 and 12 clears nothing.
        switch (this.frequency) {
            case 1: {
                frequencyOneCheck.setImageDrawable(getResources().getDrawable(R.drawable.pf_select_unsel));
                break;
            }
            case 3: {
                frequencyThreeCheck.setImageDrawable(getResources().getDrawable(R.drawable.pf_select_unsel));
                break;
            }
            case 6: {
                frequencySixCheck.setImageDrawable(getResources().getDrawable(R.drawable.pf_select_unsel));
                break;
            }
            case 12: {
                frequencyTwelveCheck.setImageDrawable(getResources().getDrawable(R.drawable.pf_select_unsel));
                break;
            }
        }

        // Assigns the new value, then marks its icon and persists it. For example, moving from 3
        // to 6 unchecks the three-hour icon, checks the six-hour one and stores 6. Choosing the
        // current value clears and then re-marks the same icon.
        this.frequency = frequency;
        updateFrequencyIcon(frequency);

        PrefsManager.getInstance().putInt(StringDecoder.decode(6201040597725584045L), frequency);
    }

    /**
     * Only sets the matching icon to selected and never clears the others, so a caller must clear
     * the old icon first, as setFrequency does.
     */
    public final void updateFrequencyIcon(int frequency) {
        switch (frequency) {
            case 1: {
                frequencyOneCheck.setImageDrawable(getResources().getDrawable(R.drawable.pf_select_sel));
                break;
            }
            case 3: {
                frequencyThreeCheck.setImageDrawable(getResources().getDrawable(R.drawable.pf_select_sel));
                break;
            }
            case 6: {
                frequencySixCheck.setImageDrawable(getResources().getDrawable(R.drawable.pf_select_sel));
                break;
            }
            case 12: {
                frequencyTwelveCheck.setImageDrawable(getResources().getDrawable(R.drawable.pf_select_sel));
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The back button has its own listener, and any unlisted id does
        // nothing.
        switch (view.getId()) {
            case R.id.id_start_time_row: {
                showTimePicker(0);
                break;
            }
            case R.id.id_end_time_row: {
                showTimePicker(1);
                break;
            }
            case R.id.id_frequency_one_hour_view: {
                setFrequency(1);
                break;
            }
            case R.id.id_frequency_three_hour_view: {
                setFrequency(3);
                break;
            }
            case R.id.id_frequency_six_hour_view: {
                setFrequency(6);
                break;
            }
            case R.id.id_frequency_twelve_hour_view: {
                setFrequency(12);
                break;
            }
        }
    }
}
