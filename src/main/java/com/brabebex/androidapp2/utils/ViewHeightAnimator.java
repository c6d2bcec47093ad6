/*
 * Animates a view's height to show or hide it. collapse shrinks from the current measured height
 * and sets GONE on the last frame; expand measures the content, makes the view visible at 1 pixel
 * and grows it to that height before handing back WRAP_CONTENT. Both write the layout height each
 * frame and request layout, and both size the duration from the height in dp.
 */
package com.brabebex.androidapp2.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewHeightAnimator {

	public static void collapse(final View view, Boolean increaseDuration) {
		final int initialHeight = view.getMeasuredHeight();

		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					// The last frame hides the view instead of setting 0; its layout height keeps
					// the last small value, which expand later overwrites.
					view.setVisibility(View.GONE);
				} else {
					// Height falls linearly with interpolated time, e.g. 200 px at 0.25 gives 200
					// - 50 = 150 px.
					view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		if (increaseDuration) {
			// Duration is one millisecond per dp: 300 px at density 2 gives 150 ms here and 450 ms
			// in the other branch.
			anim.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
		} else {
			anim.setDuration(((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density)) * 3);
		}
		view.startAnimation(anim);
	}

	public static void expand(final View view, Boolean increaseDuration) {
		view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		final int height = view.getMeasuredHeight();

		// Starting at 1 pixel lets the view appear at minimal height as it becomes visible.
		view.getLayoutParams().height = 1;
		view.setVisibility(View.VISIBLE);
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// The last frame restores WRAP_CONTENT, so later content changes resize the view.
				view.getLayoutParams().height = (interpolatedTime == 1) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (height * interpolatedTime);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		if (increaseDuration) {
			anim.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density));

		} else {
			anim.setDuration(((int) (height / view.getContext().getResources().getDisplayMetrics().density)) * 3);
		}

		view.startAnimation(anim);
	}
}
