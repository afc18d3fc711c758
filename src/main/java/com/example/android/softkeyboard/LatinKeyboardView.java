/*
 * Keyboard view that reads a set of theme drawables and a bottom-bar flag from XML attributes
 * once, at construction, then pushes them into each ThemedKeyboard passed to setKeyboard.
 * setKeyboard keeps that keyboard in themedKeyboard, which setCapsLockState and setManglishMode
 * later reuse to swap the caps and Manglish icons, so those two methods must run after
 * setKeyboard. A long press on the cancel key is turned into a separate key code for the action
 * listener.
 */
package com.example.android.softkeyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.util.Log;

public class LatinKeyboardView extends BaseKeyboardView {



    /**
     * Assigned only by setKeyboard and null before that, so calling setCapsLockState or
     * setManglishMode first would throw a NullPointerException.
     */
    ThemedKeyboard themedKeyboard;

    /**
     * Each drawable stays null unless its attribute is set in the view's XML.
     */
    private Drawable capsLowerIcon, capsUpperAllIcon, capsUpperFirstIcon, shiftIcon, iconNine,
             manglishOnIcon, manglishOffIcon, iconSeven, iconSix, iconFive, iconFour, iconTen, keyboardBackground,
            darkBackground;

    /**
     * Stays false unless the XML attribute at styleable position 0 sets it.
     */
    private Boolean bottomBarEnabled = false;

    Context context;

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getIndexCount and getIndex visit only the attributes actually present in XML, so any
        // absent attribute leaves its field at its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyboardIcons);
        int indexCount = typedArray.getIndexCount();
        for(int i = 0; i < indexCount; ++i){
            int index = typedArray.getIndex(i);
            // index is the attribute's position in R.styleable.KeyboardIcons
            switch(index)
            {
                case 3:
                    // getResourceId returns the fallback 0 when the attribute holds no resource
                    // reference, and that 0 is passed on to the loader.
                    capsLowerIcon = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 1:
                    capsUpperAllIcon=  compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 2:
                    capsUpperFirstIcon = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 4:
                    shiftIcon = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 5:
                    iconFour =compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 6:
                    iconSeven = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 7:
                    manglishOnIcon = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
               case 8:
                    manglishOffIcon = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 9:
                    iconNine = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 10:
                    iconTen = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 11:
                    iconSix = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 12:
                    iconFive = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 13:
                    darkBackground = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 14:
                    keyboardBackground = compat.content.res.drawable.DrawableLoader.getDrawable(context,typedArray.getResourceId(index, 0));
                    break;
                case 0:
                    // The false argument is returned when the attribute has no value.
                    bottomBarEnabled = typedArray.getBoolean(index,false);
                    break;
            }
        }

    }

    @Override
    public void setKeyboard(Keyboard keyboard, boolean setDarkBackground) {
        super.setKeyboard(keyboard, setDarkBackground);
        // The cast requires every keyboard given to this view to be a ThemedKeyboard, otherwise it
        // throws ClassCastException; the same object then receives later caps and Manglish icon
        // changes.
        themedKeyboard = (ThemedKeyboard) keyboard;
        themedKeyboard.setShiftIcon(shiftIcon);
        themedKeyboard.setKeyboardBackground(keyboardBackground);
        themedKeyboard.setShiftIcon(shiftIcon);
        // Passes null instead of the dark drawable whenever the base class reports the dark
        // background as disabled.
        themedKeyboard.setDarkBackground(isDarkBackgroundDisabled()?null:darkBackground);
        themedKeyboard.setIconTen(iconTen);
        themedKeyboard.setIconFour(iconFour);
        themedKeyboard.setIconFive(iconFive);
        themedKeyboard.setIconSix(iconSix);
        themedKeyboard.setIconNine(iconNine);
        themedKeyboard.setIconSeven(iconSeven);

    }

    /**
     * Returns the flag read at construction, false when the attribute was absent.
     */
    public Boolean getBottomBar() {
        return bottomBarEnabled;
    }

    /**
     * Any state other than UPPER_FIRST or UPPER_ALL takes the lower-case icon, so LOWER and the
     * default branch behave the same.
     */
    public void setCapsLockState(SoftKeyboard.CapsState capsState) {
        switch (capsState)
        {
            case UPPER_FIRST:
                themedKeyboard.setCapsIcon(capsUpperFirstIcon);
                break;
            case UPPER_ALL:
                themedKeyboard.setCapsIcon(capsUpperAllIcon);
                break;
            case LOWER:
                themedKeyboard.setCapsIcon(capsLowerIcon);
                break;
            default:
                themedKeyboard.setCapsIcon(capsLowerIcon);
                break;

        }
    }

    public void setManglishMode(boolean mangliEnabled){
        // true selects manglishOnIcon and false selects manglishOffIcon; either may be null if its
        // attribute was not set.
        themedKeyboard.setManglishIcon(mangliEnabled?manglishOnIcon:manglishOffIcon);
    }

    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        Log.d("Longpressed","true");
        // Only the cancel key is intercepted: its long press sends code -100 with null key codes
        // to the listener and returns true, so the base long-press handling never runs for that
        // key.
        if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(-100, null);

        return true;
        } else {
            return super.onLongPress(popupKey);
        }
    }

    /**
     * This constructor reads no KeyboardIcons attributes, so every icon field stays null and
     * bottomBarEnabled stays false.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
