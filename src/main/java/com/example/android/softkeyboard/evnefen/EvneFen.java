package com.example.android.softkeyboard.evnefen;

import app.evnefen.setup.EvneFenActivity;

/**
 * Final and empty; all setup behavior is inherited from EvneFenActivity.
 */
public final class EvneFen extends EvneFenActivity {}
