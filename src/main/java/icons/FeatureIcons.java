package icons;

import app.res.R;

/**
 * Drawables of the feature-row buttons (GIF, number pad, settings, stickers, text sticker).
 */
public final class FeatureIcons {
  /**
   * Plain drawable resource ids, resolved against the app's resources where they are used.
   */
  public static final int gif = R.drawable.ic_gif;
  public static final int numberPad = R.drawable.ic_number_pad;
  public static final int settings = R.drawable.icon_settings;
  public static final int stickers = R.drawable.ic_stickers;
  public static final int textSticker = R.drawable.ic_text_sticker;

  private FeatureIcons() {}
}
