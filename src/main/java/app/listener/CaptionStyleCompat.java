/*
 * Holds a fixed set of caption styling values (text, background and window colors, edge type and
 * color, typeface) and builds one from the platform CaptioningManager.CaptionStyle.
 * fromCaptionStyle picks a builder by DeviceUtil.sdkInt. On 21 and up, any attribute the user has
 * not set falls back to the DEFAULT value. Below 21 the style's fields are copied as they are, and
 * the window color is always transparent.
 */
package app.listener;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager.CaptionStyle;

import util.DeviceUtil;

public final class CaptionStyleCompat {

  /**
   * White text on black with a transparent window, no edge and a null typeface; the API 21 builder
   * uses these same values for each attribute the user has not set.
   */
  public static final CaptionStyleCompat DEFAULT = new CaptionStyleCompat(
      Color.WHITE, // Foreground color
      Color.BLACK, // Background color
      Color.TRANSPARENT, // Window color
      CaptionStyle.EDGE_TYPE_NONE, // Edge type
      Color.WHITE, // Edge color
      null); // Typeface

  public final int foregroundColor;

  public final int backgroundColor;

  public final int windowColor;

  public final int edgeType;

  public final int edgeColor;

  public final Typeface typeface;

  public static CaptionStyleCompat fromCaptionStyle(CaptionStyle captionStyle) {
    return DeviceUtil.sdkInt >= 21 ? createFromCaptionStyleV21(captionStyle)
        : createFromCaptionStyleV19(captionStyle);
  }

  public CaptionStyleCompat(
      int foregroundColor,
      int backgroundColor,
      int windowColor,
      int edgeType,
      int edgeColor,
      Typeface typeface) {
    this.foregroundColor = foregroundColor;
    this.backgroundColor = backgroundColor;
    this.windowColor = windowColor;
    this.edgeType = edgeType;
    this.edgeColor = edgeColor;
    this.typeface = typeface;
  }

  /**
   * Window color is fixed to transparent because this builder reads no window color from the
   * style.
   */
  private static CaptionStyleCompat createFromCaptionStyleV19(CaptionStyle captionStyle) {
    return new CaptionStyleCompat(
        captionStyle.foregroundColor,
        captionStyle.backgroundColor,
        Color.TRANSPARENT,
        captionStyle.edgeType,
        captionStyle.edgeColor,
        captionStyle.getTypeface());
  }

  /**
   * Each has-check keeps an unset field from being read. For example, a style that sets only a
   * yellow foreground yields yellow text on black, a transparent window, no edge and a white edge
   * color.
   */
  private static CaptionStyleCompat createFromCaptionStyleV21(CaptionStyle captionStyle) {
    return new CaptionStyleCompat(
        captionStyle.hasForegroundColor() ? captionStyle.foregroundColor : Color.WHITE,
        captionStyle.hasBackgroundColor() ? captionStyle.backgroundColor : Color.BLACK,
        captionStyle.hasWindowColor() ? captionStyle.windowColor : Color.TRANSPARENT,
        captionStyle.hasEdgeType() ? captionStyle.edgeType : CaptionStyle.EDGE_TYPE_NONE,
        captionStyle.hasEdgeColor() ? captionStyle.edgeColor : Color.WHITE,
        captionStyle.getTypeface());
  }
}
