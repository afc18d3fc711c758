package com.ixtebex.keyboard.layout.morekey;

import com.ixtebex.keyboard.layout.mainkeyboard.Keyboard;

import detector.KeyDetector;
import keyboard.key.style.Key;

/**
 * {@link KeyDetector} that returns the key nearest to the touch position (x, y), as long as its
 * squared distance is below the squared touch slop. For a negative y the slop is doubled
 * ({@link #upTouchSlopSquared}).
 */
public final class NearestKeyFinder extends KeyDetector {

	private final int touchSlopSquared;
	private final int upTouchSlopSquared;

	public NearestKeyFinder(float touchSlop) {
		// Squared once so the search compares squared distances without square roots; e.g. slop
		// 10.5 gives 110 after truncation.
		this.touchSlopSquared = (int) (touchSlop * touchSlop);
		this.upTouchSlopSquared = 2 * touchSlopSquared;
	}

	@Override
	public boolean usesNearestKey() {
		return true;
	}

	@Override
	public Key findNearestKey(int x, int y) {
		Keyboard keyboard = getKeyboard();
		if (keyboard == null) {
			return null;
		}

		Key nearestKey = null;
		final int scaledX = getTouchX(x), scaledY = getTouchY(y);
		// Touches above the keyboard (negative y) allow twice the squared slop: slop 10 gives 100,
		// or 200 (about 14.1 px) upward. A key must be strictly closer, else null.
		int closestDistance = (y < 0) ? upTouchSlopSquared : touchSlopSquared;
		for (Key key : keyboard.getKeys()) {
			int distance = key.squaredDistance(scaledX, scaledY);
			if (distance < closestDistance) {
				closestDistance = distance;
				nearestKey = key;
			}
		}
		return nearestKey;
	}
}
