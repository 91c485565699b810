/*
 * Pairs each constant with a constructor reference of one CameraView filter class, so a caller can
 * pick a filter by constant, for example from values() or valueOf, and build it only when needed.
 * The enum holds no filter objects itself. Its only state is the per-constant factory, and every
 * call to newInstance runs that constructor again, so two calls on the same constant give two
 * separate filters.
 */
package com.velnovex.geshi.model.filter;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.NoFilter;
import com.otaliastudios.cameraview.filters.AutoFixFilter;
import com.otaliastudios.cameraview.filters.BlackAndWhiteFilter;
import com.otaliastudios.cameraview.filters.BrightnessFilter;
import com.otaliastudios.cameraview.filters.ContrastFilter;
import com.otaliastudios.cameraview.filters.CrossProcessFilter;
import com.otaliastudios.cameraview.filters.DocumentaryFilter;
import com.otaliastudios.cameraview.filters.DuotoneFilter;
import com.otaliastudios.cameraview.filters.FillLightFilter;
import com.otaliastudios.cameraview.filters.GammaFilter;
import com.otaliastudios.cameraview.filters.GrainFilter;
import com.otaliastudios.cameraview.filters.GrayscaleFilter;
import com.otaliastudios.cameraview.filters.HueFilter;
import com.otaliastudios.cameraview.filters.InvertColorsFilter;
import com.otaliastudios.cameraview.filters.LomoishFilter;
import com.otaliastudios.cameraview.filters.PosterizeFilter;
import com.otaliastudios.cameraview.filters.SaturationFilter;
import com.otaliastudios.cameraview.filters.SepiaFilter;
import com.otaliastudios.cameraview.filters.SharpnessFilter;
import com.otaliastudios.cameraview.filters.TemperatureFilter;
import com.otaliastudios.cameraview.filters.TintFilter;
import com.otaliastudios.cameraview.filters.VignetteFilter;

import java.util.function.Supplier;

/**
 * The CameraView filters, one constant per filter class (the same set as CameraView's own
 * Filters enum).
 */
public enum Filters {
    /**
     * values() returns the constants in this declared order, so NONE, which applies no effect,
     * comes first in any list built from it.
     */
    NONE(NoFilter::new),
    AUTO_FIX(AutoFixFilter::new),
    BLACK_AND_WHITE(BlackAndWhiteFilter::new),
    BRIGHTNESS(BrightnessFilter::new),
    CONTRAST(ContrastFilter::new),
    CROSS_PROCESS(CrossProcessFilter::new),
    DOCUMENTARY(DocumentaryFilter::new),
    DUOTONE(DuotoneFilter::new),
    FILL_LIGHT(FillLightFilter::new),
    GAMMA(GammaFilter::new),
    GRAIN(GrainFilter::new),
    GRAYSCALE(GrayscaleFilter::new),
    HUE(HueFilter::new),
    INVERT_COLORS(InvertColorsFilter::new),
    LOMOISH(LomoishFilter::new),
    POSTERIZE(PosterizeFilter::new),
    SATURATION(SaturationFilter::new),
    SEPIA(SepiaFilter::new),
    SHARPNESS(SharpnessFilter::new),
    TEMPERATURE(TemperatureFilter::new),
    TINT(TintFilter::new),
    VIGNETTE(VignetteFilter::new);

    /**
     * Set once per constant by the constructor and never changed afterwards; a constructor
     * reference such as SepiaFilter::new creates a new object on each get().
     */
    private final Supplier<Filter> factory;

    Filters(Supplier<Filter> factory) {
        this.factory = factory;
    }

    /** A new filter instance; a filter must not be shared between CameraView sessions. */
    @NonNull
    public Filter newInstance() {
        // Because the factory is a constructor reference, this never hands back an earlier
        // instance, so settings made on one returned filter do not carry over to the next.
        return factory.get();
    }
}
