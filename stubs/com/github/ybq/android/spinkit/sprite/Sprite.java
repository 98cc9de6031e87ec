// Stand-in for SpinKit's Sprite (no registry serves SpinKit): an animated drawable; the app's code
// asks only whether it runs.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable implements Animatable {
}
