package app.hints.languagetoggle

/**
 * Hint on the language key that a long press opens the input layout chooser: the key's streak of
 * taps is counted by DeleteStreakTracker, which shows the hint on the third.
 */
typealias VelriNorHint = app.keyboard.deletestreak.DeleteStreakTracker
