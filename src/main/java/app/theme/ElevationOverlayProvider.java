package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import app.colors.MaterialColors;
import app.resources.ThemeAttrs;
import app.theming.ThemeEnforcement;

/**
 * Provides elevation overlay colors, based on elevation and theme colors.
 */
public class ElevationOverlayProvider {

  /**
   * The default overlay opacity value, in the range 0-255.
   * This corresponds to 2% opacity.
   */
  private static final int DEFAULT_OVERLAY_ALPHA = Math.round(255 * 0.02f);

  private final float displayDensity;

  private final int elevationOverlayColor;

  private final int elevationOverlayAccentColor;

  private final int surfaceColor;

  private final boolean enabled;

  /** Constructs an instance using relevant values from the current context. */
  public ElevationOverlayProvider(@NonNull Context context) {
    // The defaults passed are false and color 0, so a theme without these attributes gets overlays
    // disabled.
    this(
        ThemeEnforcement.resolveBoolean(context, ThemeAttrs.elevationOverlayEnabled, false),
        MaterialColors.getColor(context, ThemeAttrs.elevationOverlayColor, 0),
        MaterialColors.getColor(context, ThemeAttrs.elevationOverlayAccentColor, 0),
        MaterialColors.getColor(context, ThemeAttrs.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  /**
   * Takes explicit values instead of resolving them from a theme.
   */
  public ElevationOverlayProvider(
      boolean enabled,
      @ColorInt int elevationOverlayColor,
      @ColorInt int elevationOverlayAccentColor,
      @ColorInt int surfaceColor,
      float displayDensity) {
    this.enabled = enabled;
    this.elevationOverlayColor = elevationOverlayColor;
    this.elevationOverlayAccentColor = elevationOverlayAccentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }

  /** Returns true if elevation overlays are enabled, false otherwise. */
  public boolean isEnabled() {
    return enabled;
  }

  /** Returns true if the color given, made opaque, equals the surface color. */
  private boolean isSurfaceColor(@ColorInt int backgroundColor) {
    // Alpha is ignored, so a semi-transparent surface color still matches. If surfaceColor itself
    // is not opaque, nothing ever matches.
    return ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor;
  }

  /**
   * Returns the background color with the overlay for the given elevation composited over it,
   * keeping the background's original alpha.
   *
   * <pre>
   * alphaPct = 4.5 * Math.log(1 + elevation / displayDensity) + 2
   * </pre>
   *
   * @param backgroundColor the background upon which the elevation is drawn
   * @param elevation the elevation to apply to the overlay
   * @return the color to fill the content with
   */
  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
    // With elevation 8 and density 2: log1p(4) ≈ 1.609, times 4.5 plus 2 gives ≈ 9.24%, so the
    // fraction is ≈ 0.0924.
    float overlayAlphaFraction = calculateOverlayAlpha(elevation);

    // Determine the opacity of the source color so we can preserve it later.
    int backgroundAlpha = Color.alpha(backgroundColor);
    // Add the overlays for normal alpha and update that value.
    backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
    int compositeColor =
        MaterialColors.blendOverlay(backgroundColor, elevationOverlayColor, overlayAlphaFraction);

    // The accent tint is added only when some overlay was applied. It uses a fixed alpha of 5 (255
    // × 0.02, rounded).
    if (overlayAlphaFraction > 0.0f && elevationOverlayAccentColor != Color.TRANSPARENT) {
      compositeColor =
          MaterialColors.compositeColors(
              compositeColor,
              ColorUtils.setAlphaComponent(elevationOverlayAccentColor, DEFAULT_OVERLAY_ALPHA));
    }

    // Reapply the original source color's alpha.
    compositeColor = ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);

    return compositeColor;
  }

  /**
   * Returns the background color with the elevation overlay applied, but only if overlays are
   * enabled and the background is the surface color; otherwise the background color unchanged.
   *
   * @param backgroundColor the background upon which the elevation is drawn.
   * @param elevation the elevation to apply to the overlay
   * @return the color to fill the background with
   */
  @ColorInt
  public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation) {
    // If we're enabled and the color is a surface color, we draw the overlays.
    return (enabled && isSurfaceColor(backgroundColor))
        ? compositeOverlay(backgroundColor, elevation)
        : backgroundColor;
  }

  /**
   * Return a color drawn from the surfaceColor with the overlay for the given elevation applied.
   *
   * @param elevation the elevation to apply to the overlay
   * @return the color to fill the surfaceColor with
   */
  @ColorInt
  public int compositeSurfaceOverlay(float elevation) {
    // If surfaceColor is not fully opaque, isSurfaceColor fails, and surfaceColor comes back
    // unchanged.
    return compositeOverlayIfNeeded(surfaceColor, elevation);
  }

  /** Returns the overlay alpha value for the input elevation. */
  public float calculateOverlayAlpha(float elevation) {
    // If the density is invalid or there's no elevation, do nothing.
    if (displayDensity <= 0 || elevation <= 0) {
      // A zero density would divide by zero, and non-positive elevations get no overlay.
      return 0.0f;
    }

    float alphaPct = 4.5f * (float) Math.log1p(elevation / displayDensity) + 2f;
    float alphaFraction = alphaPct / 100f;

    // The cap is only reached when log1p exceeds about 21.8, that is, at extremely large
    // elevations.
    alphaFraction = Math.min(alphaFraction, 1.0f);

    return alphaFraction;
  }
}
