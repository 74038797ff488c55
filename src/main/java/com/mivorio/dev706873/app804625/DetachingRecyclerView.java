/*
 * A RecyclerView that drops its adapter as soon as it is detached from its window.
 */
package com.mivorio.dev706873.app804625;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
	public DetachingRecyclerView(final Context context) {
		super(context);
	}
	
	public DetachingRecyclerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DetachingRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Runs after the superclass detach, and with true the existing item views are removed and
		// recycled.
		swapAdapter(null, true);
	}
}
