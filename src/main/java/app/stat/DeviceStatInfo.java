/*
 * Gathers device and app identifiers into one statistics record and turns them into a single
 * encrypted string. The constructor fills every field from the statistics API, the user manager,
 * the default locale, Build and the current date. getDefaultName then appends the fields in a
 * fixed order and passes the result to AesCipherUtil.encrypt.
 */
package app.stat;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.repository.beans.BaseStatisticsBean;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.provider.StringAppender;

import app.stats.AesCipherUtil;

import app.strings2.StringTable;

public final class DeviceStatInfo extends BaseStatisticsBean {

	/**
	 * Constant trailers that getDefaultName appends after the device fields.
	 */
	public String trailerHead = StringTable.lookup(-51685501713278L);
	public String trailerMiddle = StringTable.lookup(-51689796680574L);
	public String trailerEnd = StringTable.lookup(-51694091647870L);

	public String androidId;
	public int productId;
	public String appKey;
	public String appSecret;
	public String deviceId;
	public String channel;
	public String buyChannel;
	public String country;
	public String sourceTag;
	public String deviceModel;
	public String appVersionCode;
	public String osVersion;
	public String date;

	public DeviceStatInfo(Context context, String appKey, String appSecret, String deviceId, String channel, String sourceTag) {
		super(context);
		this.androidId = StatManager.getInstance().getStatisticsApi().getAndroidId(context);
		this.productId = StatManager.getInstance().getStatisticsApi().getProductId();

		this.appKey = appKey;
		this.appSecret = appSecret;
		this.deviceId = deviceId;
		this.channel = channel;
		this.buyChannel = UserManager.getInstance().getBuyUserChannel();

		// Uses the first entry of the default locale list. When that entry has no country code,
		// Locale.US is used instead, so country is never empty.
		Locale locale = LocaleList.getDefault().get(0);
		if (TextUtils.isEmpty(locale.getCountry())) {
			locale = Locale.US;
		}
		this.country = locale.getCountry();
		this.sourceTag = sourceTag;

		this.deviceModel = Build.MODEL;
		// The version code is prefixed with a looked-up string and stored as text.
		this.appVersionCode = StringTable.lookup(-51698386615166L) + StatManager.getInstance().getStatisticsApi().getVersionCode(context);
		this.osVersion = Build.VERSION.RELEASE;
		// Locale.ENGLISH keeps the formatted date the same whatever the device language. The date
		// is fixed at construction, not when getDefaultName runs.
		SimpleDateFormat dateFormat = new SimpleDateFormat(StringTable.lookup(-51831530601342L), Locale.ENGLISH);
		date = dateFormat.format(new Date());
	}

	@Override
	public String getDefaultName() {
		StringBuilder builder = new StringBuilder();
		// Each text field goes through StringAppender.appendEncoded with its own key, while
		// productId is appended as a plain number followed by a looked-up separator. Reordering
		// these calls changes the string that gets encrypted.
		StringAppender.appendEncoded(builder, androidId, -51702681582462L);
		builder.append(productId);
		builder.append(StringTable.lookup(-51711271517054L));
		StringAppender.appendEncoded(builder, appKey, -51719861451646L);
		StringAppender.appendEncoded(builder, appSecret, -51728451386238L);
		StringAppender.appendEncoded(builder, deviceId, -51737041320830L);
		StringAppender.appendEncoded(builder, channel, -51745631255422L);
		StringAppender.appendEncoded(builder, buyChannel, -51754221190014L);
		StringAppender.appendEncoded(builder, country, -51762811124606L);
		StringAppender.appendEncoded(builder, sourceTag, -51771401059198L);
		StringAppender.appendEncoded(builder, deviceModel, -51779990993790L);
		StringAppender.appendEncoded(builder, appVersionCode, -51788580928382L);
		StringAppender.appendEncoded(builder, osVersion, -51797170862974L);
		StringAppender.appendEncoded(builder, trailerHead, -51805760797566L);
		StringAppender.appendEncoded(builder, trailerMiddle, -51814350732158L);
		StringAppender.appendEncoded(builder, trailerEnd, -51822940666750L);
		// The date goes last, without a key, just before encryption.
		return AesCipherUtil.encrypt(builder.append(date).toString());
	}

}
