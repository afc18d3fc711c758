/*
 * Contract for a popup panel of extra keys: it is shown in a parent view, takes per-pointer touch
 * down, move and up events, maps pointers to key indices and key codes, and reports shown,
 * dismissed and cancelled to a listener.
 */
package com.ixtebex.keyboard.layout.morekey;

import android.view.ViewGroup;

import keyboard.key.style.Key;

public interface MoreKeysPanel {

	void showPanel(final ViewGroup parentView);

	void dismiss();

	void onTouchDown(int x, int y, int pointerId, long eventTime);

	void onTouchMove(int x, int y, int pointerId, long eventTime);

	void onTouchUp(int x, int y, int pointerId, long eventTime);

	int getPointerKeyIndex(int pointerId);

	int getKeyCodeAt(int index);

	Key getParentKey();

	boolean isPanelShowing();

	void cancel();

	interface MoreKeysPanelListener {
		void onPanelShown(MoreKeysPanel panel);
		void onDismissed();
		void onPanelCancelled();
	}

	/**
	 * Listener whose callbacks do nothing, for callers that need a non-null listener but no
	 * reaction.
	 */
	MoreKeysPanelListener NO_OP_LISTENER = new MoreKeysPanelListener() {
		@Override
		public void onPanelShown(MoreKeysPanel panel) {}
		@Override
		public void onDismissed() {}
		@Override
		public void onPanelCancelled() {}
	};
}
