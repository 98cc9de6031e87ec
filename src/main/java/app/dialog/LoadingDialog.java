/*
 * Shows a non-cancelable dialog whose spinner image rotates while it is visible. The constructor
 * inflates the layout and builds the animation. show recreates and starts the animation before
 * displaying the dialog, and dismiss cancels it before closing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mx.evnelia.pro.R;

public final class LoadingDialog extends Dialog {

	public ImageView spinnerImage;
	public RotateAnimation animation;
	public View rootView;

	public LoadingDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.layout_loading_dialog, null, false);
		setContentView(rootView);

		super.setCancelable(false);

		spinnerImage = rootView.findViewById(R.id.iv_spinner);

		initAnimation();
	}

	public void initAnimation() {
		// One full turn about the image's center every 2000 ms. Repeat count -1 is
		// Animation.INFINITE and start time -1 is Animation.START_ON_FIRST_FRAME, so the spinner
		// keeps turning until cancelled.
		animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(2000);
		animation.setRepeatCount(-1);
		animation.setRepeatMode(Animation.RESTART);
		animation.setStartTime(-1);
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
	}

	@Override
	public void dismiss() {
		animation.cancel();
		super.dismiss();
	}

	@Override
	public void show() {
		// A fresh animation is built on every show, so a dialog shown again after dismiss starts
		// its spin from zero instead of reusing the cancelled animation.
		animation.reset();
		initAnimation();

		spinnerImage.setAnimation(animation);
		animation.start();

		super.show();
	}

}
