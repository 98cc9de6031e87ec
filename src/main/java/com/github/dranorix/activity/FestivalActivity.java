/*
 * Shows a festival offer page for up to three plans (week, month, year), built from a
 * ResponseFestival passed in the launching intent and a hook object obtained from AppBridge.
 * onCreate checks those inputs, binds the views and derives a nine-entry color list. It then loads
 * the header and background images, fills the intro cards, and wires the close, save-image,
 * purchase, share and plan-card clicks. The chosen plan is held in selectedType; each card click
 * changes it and calls applyTheme, which repaints the cards and rebuilds the price, description
 * and clickable hint texts from server templates or string resources. Purchases and shares go
 * through the hooks with listeners kept as fields, whose callbacks show toasts, open URLs or
 * finish the page.
 */
package com.github.dranorix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dranorix.R;
import com.github.dranorix.beans.ResponseFestival;
import com.github.dranorix.utils.ScreenUtils;
import com.github.dranorix.utils.action.MiddleAction0;

import java.util.ArrayList;

import app.host.ActivityHooks;
import app.host.AppBridge;

import app.ads.core.BrowserUtils;

import app.time.TimeUtils;
import app.util4.FestivalUtils;

/**
 * View fields are public and assigned only in onCreate after its input check, so they stay null
 * when that check closes the page; applyTheme and the click handlers run only once onCreate has
 * completed.
 */
public class FestivalActivity extends AppCompatActivity {
    public static final int DEFAULT_TYPE_INDEX = 0;
    public View weekSection, monthSection;
    public ImageView weekSubImage, monthSubImage, yearSubImage;
    public TextView weekDescText, monthDescText, yearDescText;
    public TextView weekPriceText, monthPriceText, yearPriceText;
    public TextView consultButton, ctaButton, shareButton;

    public ImageView headerImage;

    public TextView detailButton;
    public CardView weekCard, monthCard, yearCard;

    public ImageView weekIcon, monthIcon, yearIcon;
    public TextView introText1, introText2, introText3;
    public CardView introCard1, introCard2, introCard3;

    public TextView descriptionText;

    public View buyHint;
    public ImageView pageBackground;
    public LottieAnimationView headerAnimation;
    public ActivityHooks festivalRepository;

    public String pageKey; // Key for log
    public boolean vipFlag;
    public ResponseFestival festival;
    /**
     * Plan index used by the purchase button, the share button and applyTheme: 0 is week, 1 is
     * month, and 2 is year. Any other value takes the year branches in all three places. It starts
     * at 2, so the year plan is selected when the page opens.
     */
    public int selectedType = 2;
    /**
     * Filled in onCreate with exactly nine color strings in every branch; onCreate reads indexes
     * 0, 1 and 6 to 8, and applyTheme reads 2 to 5. Strings are parsed only when applied, by
     * Color.parseColor.
     */
    public ArrayList<String> colorList = new ArrayList<>();
    /**
     * Plan keys are computed once per instance and put in place of the placeholder in the price
     * and description texts. loadFestivalDetails also compares them to fixed strings, so it gets
     * the same outcome on every call.
     */
    public String weekKey = TimeUtils.formatDuration(-68162937447552L);
    public String monthKey = TimeUtils.formatDuration(-68132872676480L);
    public String yearKey = TimeUtils.formatDuration(-68102807905408L);

    static {
        TimeUtils.formatDuration(-66286036739200L);
        TimeUtils.formatDuration(-66333281379456L);
        TimeUtils.formatDuration(-66131417916544L);
        TimeUtils.formatDuration(-66230202164352L);
        TimeUtils.formatDuration(-66178662556800L);
        TimeUtils.formatDuration(-66015453799552L);
    }

    public FestivalActivity() {
        TimeUtils.formatDuration(-68055563265152L);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_festival);

        // A missing extra yields null, which the check below turns into an immediate close.
        festival = (ResponseFestival) getIntent().getSerializableExtra(TimeUtils.formatDuration(-67638951437440L));
        festivalRepository = AppBridge.getInstance().getHooks();
        // The page needs a year plan id plus a week or month plan id; the inner parentheses make
        // week/month one condition. A festival with a week id and a year id passes, while one
        // lacking the year id always closes. Returning right after finish keeps the rest of
        // onCreate from using unbound views.
        if (festival == null || festivalRepository == null || (TextUtils.isEmpty(festival.getFestivalMonthId()) && TextUtils.isEmpty(festival.getFestivalWeekId())) || TextUtils.isEmpty(festival.getFestivalYearId())) {
            // The festival info is not allowed to be empty.
            finish();
            return;
        }

        vipFlag = AppBridge.getInstance().appContext.isVip();

        weekSection = findViewById(R.id.week_section);
        monthSection = findViewById(R.id.month_section);
        weekCard = findViewById(R.id.week_card);
        monthCard = findViewById(R.id.month_card);
        yearCard = findViewById(R.id.year_card);
        weekIcon = findViewById(R.id.tab_week_icon);
        monthIcon = findViewById(R.id.tab_month_icon);
        yearIcon = findViewById(R.id.tab_year_icon);
        weekPriceText = findViewById(R.id.week_price);
        monthPriceText = findViewById(R.id.month_price);
        yearPriceText = findViewById(R.id.year_price);
        weekDescText = findViewById(R.id.week_desc);
        monthDescText = findViewById(R.id.month_desc);
        yearDescText = findViewById(R.id.year_desc);

        headerImage = findViewById(R.id.img_header);
        headerAnimation = findViewById(R.id.header_animation);

        weekSubImage = findViewById(R.id.img_week);
        monthSubImage = findViewById(R.id.img_month);
        yearSubImage = findViewById(R.id.img_year);

        consultButton = findViewById(R.id.button_ask);
        ctaButton = findViewById(R.id.button_ok);
        shareButton = findViewById(R.id.button_share);
        buyHint = findViewById(R.id.buy_hint);

        introCard1 = findViewById(R.id.introCard1);
        introCard2 = findViewById(R.id.introCard2);
        introCard3 = findViewById(R.id.introCard3);
        introText1 = findViewById(R.id.introText1);
        introText2 = findViewById(R.id.introText2);
        introText3 = findViewById(R.id.introText3);

        descriptionText = findViewById(R.id.tv_description);
        // Without a link movement method, the click span that applyTheme puts in this text would
        // not react to taps.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

        pageBackground = findViewById(R.id.background_image);

        // Festival-specific key passed to every hook call below (logging, agreement, payment,
        // share), so it must be set before the first of them.
        pageKey = TimeUtils.formatDuration(-67548757124224L) + festival.getFestivalName();
        festivalRepository.showAgreementDialog(TimeUtils.formatDuration(-67522987320448L), pageKey, this, loginLauncher, callbackLauncher);
        ImageView closeView = findViewById(com.ironsource.sdk.mediation.R.id.btnClose);
        // Closing finishes the page directly, with no dialog or logging.
        closeView.setOnClickListener(v -> {
            finish();
        });

        detailButton = findViewById(R.id.button_save_image);
        // Image generation errors are caught and printed, so a failed save leaves the page open
        // and unchanged.
        detailButton.setOnClickListener(v -> {
            try {
                FestivalUtils.generateImage(FestivalActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Colors: 0 intro card, 1 intro text, 2 selected card, 3 other cards, 4 selected text,
        // 5 other texts, 6 and 8 button gradient, 7 button text
        colorList.clear();
        // Config parts are matched by position. Fewer than eight parts discards the whole config
        // and uses the defaults, while an empty part falls back only at its own position.
        if (!TextUtils.isEmpty(festival.getFestivalColorConfig())) {
            String[] colorArray = festival.getFestivalColorConfig().split(TimeUtils.formatDuration(-67484332614784L));
            if (colorArray.length >= 8) {
                try {
                    colorList.add(TextUtils.isEmpty(colorArray[0]) ? "#1affffff" : colorArray[0]);
                    colorList.add(TextUtils.isEmpty(colorArray[1]) ? "#ffffffff" : colorArray[1]);
                    colorList.add(TextUtils.isEmpty(colorArray[2]) ? "#ff14856a" : colorArray[2]);
                    colorList.add(TextUtils.isEmpty(colorArray[3]) ? "#ffffff" : colorArray[3]);
                    colorList.add(TextUtils.isEmpty(colorArray[4]) ? "#ffffff" : colorArray[4]);
                    colorList.add(TextUtils.isEmpty(colorArray[5]) ? "#CC000000" : colorArray[5]);
                    colorList.add(TextUtils.isEmpty(colorArray[6]) ? "#fc3434" : colorArray[6]);
                    colorList.add(TextUtils.isEmpty(colorArray[7]) ? "#ffffff" : colorArray[7]);
                    // A ninth part sets the gradient end color; without it, or when it is empty,
                    // the end copies entry 6, giving the button a flat fill. Example: eight parts
                    // with part 6 set to #00ff00 make entries 6 and 8 both #00ff00.
                    if (colorArray.length >= 9) {
                        colorList.add(TextUtils.isEmpty(colorArray[8]) ? colorList.get(6) : colorArray[8]);
                    } else {
                        colorList.add(TextUtils.isEmpty(colorArray[6]) ? "#fc3434" : colorArray[6]);
                    }
                } catch (Exception e) {
                    // Clearing first drops any entries already added, so after an exception the
                    // list holds only the nine defaults, never a mix.
                    colorList.clear();
                    colorList.add("#1affffff");
                    colorList.add("#ffffffff");
                    colorList.add("#ff14856a");
                    colorList.add("#ffffff");
                    colorList.add("#ffffff");
                    colorList.add("#CC000000");
                    colorList.add("#fc3434");
                    colorList.add("#ffffff");
                    colorList.add("#fc3434");
                }
            } else {
                colorList.add("#1affffff");
                colorList.add("#ffffffff");
                colorList.add("#ff14856a");
                colorList.add("#ffffff");
                colorList.add("#ffffff");
                colorList.add("#CC000000");
                colorList.add("#fc3434");
                colorList.add("#ffffff");
                colorList.add("#fc3434");
            }
        } else {
            colorList.add("#1affffff");
            colorList.add("#ffffffff");
            colorList.add("#ff14856a");
            colorList.add("#ffffff");
            colorList.add("#ffffff");
            colorList.add("#CC000000");
            colorList.add("#fc3434");
            colorList.add("#ffffff");
            colorList.add("#fc3434");
        }

        // Page-open event, logged after the color list is built and before any image loads.
        festivalRepository.saveLog(TimeUtils.formatDuration(-67613181633664L), TimeUtils.formatDuration(-67411318170752L), pageKey, TimeUtils.formatDuration(-67372663465088L), TimeUtils.formatDuration(-67458562811008L));

        String pageBackgroundImage = festival.getFestivalPageBackground();
        // The placeholder drawable shows while loading and also on error, the latter through a
        // second Glide request. An empty background URL leaves the layout's own image.
        if (!TextUtils.isEmpty(pageBackgroundImage)) {
            ImageView imageView = pageBackground;
            Glide.with(FestivalActivity.this).load(pageBackgroundImage).apply(RequestOptions.placeholderOf(R.drawable.bitmap_placeholder))
                    .error(Glide.with(FestivalActivity.this).load(R.drawable.bitmap_placeholder))
                    .into(imageView);
        }

        try {
            // The header's suffix chooses the view: two suffixes go to the Lottie view through
            // FestivalUtils.playCachedAnimation, and all others go to the ImageView. A null header
            // leaves both views as the layout sets them.
            if (festival.getFestivalPageHeader() != null) {
                if (festival.getFestivalPageHeader().endsWith(TimeUtils.formatDuration(-67424203072640L)) || festival.getFestivalPageHeader().endsWith(TimeUtils.formatDuration(-67265289282688L))) {
                    headerImage.setVisibility(View.GONE);
                    headerAnimation.setVisibility(View.VISIBLE);
                    FestivalUtils.playCachedAnimation(FestivalActivity.this, headerAnimation, festival.getFestivalPageHeader());
                } else {
                    headerImage.setVisibility(View.VISIBLE);
                    headerAnimation.setVisibility(View.GONE);

                    // Headers with this suffix are requested explicitly as GIFs; any other suffix
                    // goes through the default Glide load.
                    if (festival.getFestivalPageHeader().endsWith(TimeUtils.formatDuration(-67239519478912L))) {
                        Glide.with(FestivalActivity.this).asGif().load(festival.getFestivalPageHeader()).into(headerImage);
                    } else {
                        Glide.with(FestivalActivity.this).load(festival.getFestivalPageHeader()).into(headerImage);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while picking or loading the header is printed and skipped, so the rest
            // of the page still builds.
            e.printStackTrace();
        }

        // Week and month sections are shown one at a time: a week id shows the week section,
        // otherwise the month section, which the earlier check guarantees has an id.
        if (!TextUtils.isEmpty(festival.getFestivalWeekId())) {
            weekSection.setVisibility(View.VISIBLE);
            monthSection.setVisibility(View.GONE);
        } else {
            weekSection.setVisibility(View.GONE);
            monthSection.setVisibility(View.VISIBLE);
        }

        try {
            // The week sub-image takes priority, and only one of week or month is shown. When a
            // week image exists, the month image's visibility is left as the layout sets it.
            if (!TextUtils.isEmpty(festival.getFestivalWeekSub())) {
                weekSubImage.setVisibility(View.VISIBLE);
                Glide.with(FestivalActivity.this).load(festival.getFestivalWeekSub()).into(weekSubImage);
            } else if (!TextUtils.isEmpty(festival.getFestivalMonthSub())) {
                monthSubImage.setVisibility(View.VISIBLE);
                Glide.with(FestivalActivity.this).load(festival.getFestivalMonthSub()).into(monthSubImage);
            } else {
                monthSubImage.setVisibility(View.GONE);
                weekSubImage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(festival.getFestivalYearSub())) {
                yearSubImage.setVisibility(View.VISIBLE);
                Glide.with(FestivalActivity.this).load(festival.getFestivalYearSub()).into(yearSubImage);
            } else {
                yearSubImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(festival.getFestivalYearDesc())) {
            yearDescText.setText(festival.getFestivalYearDesc());
        }

        // This button only closes the page.
        consultButton.setOnClickListener(v -> {
            finish();
        });
        // Each plan is paid with its own id, listener and fixed source string. An empty id shows a
        // toast instead; given the check in onCreate, this can happen for week or month but not
        // for year.
        ctaButton.setOnClickListener(v -> {
            if (selectedType == 0) {
                if (!TextUtils.isEmpty(festival.getFestivalWeekId())) {
                    festivalRepository.payOrder(FestivalActivity.this, festival.getFestivalWeekId(), festivalPaymentListener, TimeUtils.formatDuration(-67815045096576L), loginLauncher, pageKey, callbackLauncher);
                } else {
                    Toast.makeText(FestivalActivity.this, R.string.payment_unavailable_message, Toast.LENGTH_SHORT).show();
                }
            } else if (selectedType == 1) {
                if (!TextUtils.isEmpty(festival.getFestivalMonthId())) {
                    festivalRepository.payOrder(FestivalActivity.this, festival.getFestivalMonthId(), festivalMonthPayListener, TimeUtils.formatDuration(-67883764573312L), loginLauncher, pageKey, callbackLauncher);
                } else {
                    Toast.makeText(FestivalActivity.this, R.string.payment_unavailable_message, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (!TextUtils.isEmpty(festival.getFestivalYearId())) {
                    festivalRepository.payOrder(FestivalActivity.this, festival.getFestivalYearId(), festivalYearPayListener, TimeUtils.formatDuration(-67677606143104L), loginLauncher, pageKey, callbackLauncher);
                } else {
                    Toast.makeText(FestivalActivity.this, R.string.payment_unavailable_message, Toast.LENGTH_SHORT).show();
                }
            }

        });
        // Nothing happens when the festival has no share link.
        shareButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(festival.getFestivalShareLink())) {
                boolean shared;
                switch (selectedType) {
                    case 0:
                        // The week plan counts fewer account states as already shared than month
                        // or year, which both also accept month and year users.
                        shared = festivalRepository.isGoogleUser() || festivalRepository.isFacebookUser() || festivalRepository.isProUser();
                        break;
                    case 1:
                        shared = festivalRepository.isGoogleUser() || festivalRepository.isFacebookUser() || festivalRepository.isProUser() || festivalRepository.isMonthUser() || festivalRepository.isYearUser();
                        break;
                    default:
                        shared = festivalRepository.isGoogleUser() || festivalRepository.isFacebookUser() || festivalRepository.isProUser() || festivalRepository.isMonthUser() || festivalRepository.isYearUser();
                }
                // The computed flag and the share listener go to the hooks' dialog; listener
                // callbacks can show toasts or open a URL through openUrl.
                festivalRepository.shareDialog(FestivalActivity.this, TimeUtils.formatDuration(-67894118084032L), festival.getFestivalShareLink(), festival.getFestivalShareText(), shared, pageKey, sharePopWindow);
            }
        });
        // Depends only on the plan keys and festival ids, not on views, so its place among the
        // listener setup does not matter.
        loadFestivalDetails();

        // Each card sets the plan and repaints through applyTheme, which also rebuilds every price
        // text and the hint.
        weekCard.setOnClickListener(v -> {
            selectedType = 0;
            applyTheme();
        });
        monthCard.setOnClickListener(v -> {
            selectedType = 1;
            applyTheme();
        });
        yearCard.setOnClickListener(v -> {
            selectedType = 2;
            applyTheme();
        });

        // For buy users the description and hint are hidden; applyTheme also swaps the year price
        // text for the discount string in that case.
        if (AppBridge.getInstance().getBrowserConfig().isBuyUser()) {
            descriptionText.setVisibility(View.GONE);
            buyHint.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            buyHint.setVisibility(View.VISIBLE);
        }

        // Second log event, sent once per creation after the buttons are wired.
        festivalRepository.saveLog(TimeUtils.formatDuration(-67218044642432L));
        // Up to three intro parts are shown, one per card; an empty or missing part hides its
        // card, and parts beyond the third are ignored. An empty intro text leaves all three cards
        // as the layout sets them.
        if (!TextUtils.isEmpty(festival.getFestivalIntroductionText())) {
            String[] introArray = festival.getFestivalIntroductionText().split(TimeUtils.formatDuration(-67291059086464L));
            if (introArray.length > 0 && !TextUtils.isEmpty(introArray[0])) {
                introCard1.setVisibility(View.VISIBLE);
                introText1.setText(introArray[0]);
            } else {
                introCard1.setVisibility(View.GONE);
            }

            if (introArray.length > 1 && !TextUtils.isEmpty(introArray[1])) {
                introCard2.setVisibility(View.VISIBLE);
                introText2.setText(introArray[1]);
            } else {
                introCard2.setVisibility(View.GONE);
            }

            if (introArray.length > 2 && !TextUtils.isEmpty(introArray[2])) {
                introCard3.setVisibility(View.VISIBLE);
                introText3.setText(introArray[2]);
            } else {
                introCard3.setVisibility(View.GONE);
            }
        }

        // Intro colors are applied even when the cards are hidden, so later visibility changes
        // keep the configured look.
        introText1.setTextColor(Color.parseColor(colorList.get(1)));
        introText2.setTextColor(Color.parseColor(colorList.get(1)));
        introText3.setTextColor(Color.parseColor(colorList.get(1)));
        introCard1.setCardBackgroundColor(Color.parseColor(colorList.get(0)));
        introCard2.setCardBackgroundColor(Color.parseColor(colorList.get(0)));
        introCard3.setCardBackgroundColor(Color.parseColor(colorList.get(0)));

        detailButton.setTextColor(Color.parseColor(colorList.get(7)));
        // Gradient runs from entry 6 at the top-left to entry 8 at the bottom-right; the 64dp
        // radius rounds the button's ends.
        GradientDrawable detailDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(colorList.get(6)), Color.parseColor(colorList.get(8))});
        // Border is 4dp wide in a fixed color, independent of the festival config.
        detailDrawable.setStroke(ScreenUtils.dp2px(this, 4.0F), Color.parseColor(TimeUtils.formatDuration(-67282469151872L)));
        detailDrawable.setCornerRadius(ScreenUtils.dp2px(this, 64.0F));
        detailButton.setBackground(detailDrawable);

        // First paint uses the initial selection, the year plan.
        applyTheme();
    }

    @Override
    public final void onDestroy() {
        // Guarded because onCreate may have closed early when the hook lookup returned null.
        if (festivalRepository != null) {
            festivalRepository.showPrivacyDialog(this);
        }
        super.onDestroy();
    }

    /**
     * Repaints the plan cards for selectedType, then rebuilds all price and description texts and
     * the spanned hint. It reads colorList indexes 2 to 5 and the festival, so it must only run
     * after onCreate filled both.
     */
    public final void applyTheme() {
        // The selected card gets entry 2 with text entry 4, and others get entry 3 with text entry
        // 5. The week and month branches leave the other of those two cards untouched; onCreate
        // shows only one of their sections. Example: picking year paints the year card with entry
        // 2 and both the week and month cards with entry 3.
        if (selectedType == 0) {
            weekCard.setCardBackgroundColor(Color.parseColor(colorList.get(2)));
            yearCard.setCardBackgroundColor(Color.parseColor(colorList.get(3)));
            weekIcon.setImageResource(R.mipmap.ic_festival_plan_selected);
            yearIcon.setImageResource(R.mipmap.ic_festival_plan_unselected);
            weekPriceText.setTextColor(Color.parseColor(colorList.get(4)));
            weekDescText.setTextColor(Color.parseColor(colorList.get(4)));
            yearPriceText.setTextColor(Color.parseColor(colorList.get(5)));
            yearDescText.setTextColor(Color.parseColor(colorList.get(5)));
        } else if (selectedType == 1) {
            monthCard.setCardBackgroundColor(Color.parseColor(colorList.get(2)));
            yearCard.setCardBackgroundColor(Color.parseColor(colorList.get(3)));
            monthIcon.setImageResource(R.mipmap.ic_festival_plan_selected);
            yearIcon.setImageResource(R.mipmap.ic_festival_plan_unselected);
            monthPriceText.setTextColor(Color.parseColor(colorList.get(4)));
            monthDescText.setTextColor(Color.parseColor(colorList.get(4)));
            yearPriceText.setTextColor(Color.parseColor(colorList.get(5)));
            yearDescText.setTextColor(Color.parseColor(colorList.get(5)));
        } else {
            yearCard.setCardBackgroundColor(Color.parseColor(colorList.get(2)));
            monthCard.setCardBackgroundColor(Color.parseColor(colorList.get(3)));
            weekCard.setCardBackgroundColor(Color.parseColor(colorList.get(3)));
            weekIcon.setImageResource(R.mipmap.ic_festival_plan_unselected);
            monthIcon.setImageResource(R.mipmap.ic_festival_plan_unselected);
            yearIcon.setImageResource(R.mipmap.ic_festival_plan_selected);
            weekPriceText.setTextColor(Color.parseColor(colorList.get(5)));
            weekDescText.setTextColor(Color.parseColor(colorList.get(5)));
            monthPriceText.setTextColor(Color.parseColor(colorList.get(5)));
            monthDescText.setTextColor(Color.parseColor(colorList.get(5)));
            yearPriceText.setTextColor(Color.parseColor(colorList.get(4)));
            yearDescText.setTextColor(Color.parseColor(colorList.get(4)));
        }

        // Server texts carry a placeholder that is replaced by the plan's price
        if (!TextUtils.isEmpty(festival.getFestivalWeekPriceDesc())) {
            String template = festival.getFestivalWeekPriceDesc();
            // The token is a fixed prefix followed by what BrowserUtils.parseVersion returns for
            // the same template. String.replace swaps every occurrence of that exact token for the
            // plan key, and a template without the token is shown unchanged.
            String fullPlaceholder = TimeUtils.formatDuration(-67110670460032L) + BrowserUtils.parseVersion(template);
            template = template.replace(fullPlaceholder, weekKey);
            weekPriceText.setText(template);
        } else {
            // Without a server template, the plan key is formatted into a string resource.
            weekPriceText.setText(String.format(getString(R.string.week_price_desc), weekKey));
        }

        if (!TextUtils.isEmpty(festival.getFestivalMonthPriceDesc())) {
            String template = festival.getFestivalMonthPriceDesc();
            String fullPlaceholder = TimeUtils.formatDuration(-67102080525440L) + BrowserUtils.parseVersion(template);
            template = template.replace(fullPlaceholder, monthKey);
            monthPriceText.setText(template);
        } else {
            monthPriceText.setText(String.format(getString(R.string.month_price_desc), monthKey));
        }

        // For buy users this takes precedence over any server year price text.
        if (AppBridge.getInstance().getBrowserConfig().isBuyUser()) {
            yearPriceText.setText(getString(R.string.discount_price_desc));
        } else if (!TextUtils.isEmpty(festival.getFestivalYearPriceDesc())) {
            String template = festival.getFestivalYearPriceDesc();
            String fullPlaceholder = TimeUtils.formatDuration(-67093490590848L) + BrowserUtils.parseVersion(template);
            template = template.replace(fullPlaceholder, yearKey);
            yearPriceText.setText(template);
        } else {
            yearPriceText.setText(String.format(getString(R.string.year_price_desc), yearKey));
        }

        if (!TextUtils.isEmpty(festival.getFestivalWeekDesc())) {
            String template = festival.getFestivalWeekDesc();
            String fullPlaceholder = TimeUtils.formatDuration(-67084900656256L) + BrowserUtils.parseVersion(template);
            template = template.replace(fullPlaceholder, weekKey);
            weekDescText.setText(template);
        } else {
            weekDescText.setText(String.format(getString(R.string.week_desc), weekKey));
        }

        if (!TextUtils.isEmpty(festival.getFestivalMonthDesc())) {
            String template = festival.getFestivalMonthDesc();
            String fullPlaceholder = TimeUtils.formatDuration(-67076310721664L) + BrowserUtils.parseVersion(template);
            template = template.replace(fullPlaceholder, monthKey);
            monthDescText.setText(template);
        } else {
            monthDescText.setText(String.format(getString(R.string.month_desc), monthKey));
        }

        if (!TextUtils.isEmpty(festival.getFestivalYearDesc())) {
            String template = festival.getFestivalYearDesc();
            String fullPlaceholder = TimeUtils.formatDuration(-67205159740544L) + BrowserUtils.parseVersion(template);
            template = template.replace(fullPlaceholder, yearKey);
            yearDescText.setText(template);
        } else {
            yearDescText.setText(String.format(getString(R.string.year_desc), yearKey));
        }

        // The hint follows the selected plan, with 2 for year, 1 for month and any other value for
        // week. It reuses that plan's description template, or falls back to a tip resource; the
        // week fallback is the week_desc resource.
        String hint;
        if (selectedType == 2) {

            if (!TextUtils.isEmpty(festival.getFestivalYearDesc())) {
                String template = festival.getFestivalYearDesc();
                String fullPlaceholder = TimeUtils.formatDuration(-67196569805952L) + BrowserUtils.parseVersion(template);
                hint = template.replace(fullPlaceholder, yearKey);
            } else {
                hint = String.format(getString(R.string.year_desc_tip), yearKey);
            }

        } else if (selectedType == 1) {

            if (!TextUtils.isEmpty(festival.getFestivalMonthDesc())) {
                String template = festival.getFestivalMonthDesc();
                String fullPlaceholder = TimeUtils.formatDuration(-67187979871360L) + BrowserUtils.parseVersion(template);
                hint = template.replace(fullPlaceholder, monthKey);
            } else {
                hint = String.format(getString(R.string.month_desc_tip), monthKey);
            }

        } else {

            if (!TextUtils.isEmpty(festival.getFestivalWeekDesc())) {
                String template = festival.getFestivalWeekDesc();
                String fullPlaceholder = TimeUtils.formatDuration(-67179389936768L) + BrowserUtils.parseVersion(template);
                hint = template.replace(fullPlaceholder, weekKey);
            } else {
                hint = String.format(getString(R.string.week_desc), weekKey);
            }

        }

        String prefix = getString(R.string.week_desc_tip_prefix);
        String highlight = getString(R.string.week_desc_tip_highlight);
        String link = getString(R.string.week_desc_tip_link);
        // Each length belongs to the string one step later in the format arguments: prefixLen
        // holds the hint's length, highlightLen the prefix's, linkLen the highlight's and tailLen
        // the link's.
        int prefixLen = hint.length();
        int highlightLen = prefix.length();
        int linkLen = highlight.length();
        int tailLen = link.length();
        // Span offsets assume the formatted text is the four arguments joined in order with
        // nothing between them. Example: hint 10, prefix 5, highlight 4 and link 3 characters give
        // white 0 to 10 and 10 to 15, clickable and colored 15 to 19, and white 19 to 22.
        SpannableString spannable = new SpannableString(String.format(TimeUtils.formatDuration(-67170800002176L), hint, prefix, highlight, link));

        // As an ARGB int, -1 is 0xFFFFFFFF, opaque white.
        ForegroundColorSpan highlightColor = new ForegroundColorSpan(-1);
        ForegroundColorSpan highlightColor2 = new ForegroundColorSpan(Color.parseColor(TimeUtils.formatDuration(-66994706343040L)));
        ActivityLinkSpan click = new ActivityLinkSpan(this);

        // The third part is the clickable, colored link
        spannable.setSpan(highlightColor, 0, prefixLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(-1), prefixLen, prefixLen + highlightLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Click and color spans share the third range, so the clickable text is also the only
        // differently colored part.
        spannable.setSpan(click, prefixLen + highlightLen, prefixLen + highlightLen + linkLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(highlightColor2, prefixLen + highlightLen, prefixLen + highlightLen + linkLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(-1), prefixLen + highlightLen + linkLen, prefixLen + highlightLen + linkLen + tailLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        descriptionText.setText(spannable);
    }

    /**
     * For each plan whose key equals a fixed string and whose id is present, asks the hooks with
     * the same listener and source string that the purchase button uses for that plan. It is
     * called once, from onCreate.
     */
    public final void loadFestivalDetails() {
        if (TimeUtils.formatDuration(-67982548821120L).equals(weekKey) && !TextUtils.isEmpty(festival.getFestivalWeekId())) {
            festivalRepository.requestPermission(FestivalActivity.this, festival.getFestivalWeekId(), festivalPaymentListener, TimeUtils.formatDuration(-67815045096576L), pageKey, loginLauncher, callbackLauncher);
        }
        if (TimeUtils.formatDuration(-67776390390912L).equals(monthKey) && !TextUtils.isEmpty(festival.getFestivalMonthId())) {
            festivalRepository.requestPermission(FestivalActivity.this, festival.getFestivalMonthId(), festivalMonthPayListener, TimeUtils.formatDuration(-67883764573312L), pageKey, loginLauncher, callbackLauncher);
        }
        if (TimeUtils.formatDuration(-67845109867648L).equals(yearKey) && !TextUtils.isEmpty(festival.getFestivalYearId())) {
            festivalRepository.requestPermission(FestivalActivity.this, festival.getFestivalYearId(), festivalYearPayListener, TimeUtils.formatDuration(-67677606143104L), pageKey, loginLauncher, callbackLauncher);
        }
    }

    public final void openUrl(String url) {
        // Intent action is a fixed string. Start failures, such as no activity handling the
        // intent, are caught and printed so the page stays open.
        Uri uri = Uri.parse(url);
        Intent browserIntent = new Intent(TimeUtils.formatDuration(-66960346604672L), uri);
        try {
            startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Week plan callbacks from payOrder and requestPermission; both outcomes only show a toast,
     * and the type, days and message are ignored.
     */
    FestivalPaymentListener festivalPaymentListener = new FestivalPaymentListener() {
        @Override
        public void onPaymentSuccess(String type, int grantDays) {
            Toast.makeText(FestivalActivity.this, R.string.payment_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPaymentFailed(String msg) {
            Toast.makeText(FestivalActivity.this, R.string.payment_failed, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Share dialog callbacks; dismissal does nothing, and a request to open a URL goes through
     * openUrl.
     */
    private FestivalShareListener sharePopWindow = new FestivalShareListener() {
        @Override
        public void onSharePopDismiss() {

        }

        @Override
        public void onShareFailed(String reason) {
            Toast.makeText(FestivalActivity.this, R.string.share_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onShareSuccess() {
            Toast.makeText(FestivalActivity.this, R.string.share_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onShareOpen(String url) {
            openUrl(url);
        }
    };

    /**
     * Month plan callbacks, with the same toasts as the week listener.
     */
    private FestivalPaymentListener festivalMonthPayListener = new FestivalPaymentListener() {
        @Override
        public void onPaymentSuccess(String type, int grantDays) {
            Toast.makeText(FestivalActivity.this, R.string.payment_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPaymentFailed(String msg) {
            Toast.makeText(FestivalActivity.this, R.string.payment_failed, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Year plan callbacks, with the same toasts as the week listener.
     */
    private FestivalPaymentListener festivalYearPayListener = new FestivalPaymentListener() {
        @Override
        public void onPaymentSuccess(String type, int grantDays) {
            Toast.makeText(FestivalActivity.this, R.string.payment_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPaymentFailed(String msg) {
            Toast.makeText(FestivalActivity.this, R.string.payment_failed, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The hooks' callbacks, created as fields so that they exist before onCreate passes them on:
     * the first once billing is connected, the second after a purchase, which closes the page once
     * it made the user a member.
     */
    public MiddleAction0 loginLauncher = () -> { };

    public MiddleAction0 callbackLauncher = () -> {
        if (AppBridge.getInstance().appContext.isVip()) {
            finish();
        }
    };

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
