/*
 * Android input-method service that inherits all its behavior from ImeService.
 */
package com.example.android.softkeyboard;

import app.keyboard.ImeService;

public class SoftKeyboard extends ImeService {
}
