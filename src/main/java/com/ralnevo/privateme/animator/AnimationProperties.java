/*
 * Holds one shared instance of each View float property, pairing a name string with the class that
 * reads and writes that View value.
 */
package com.ralnevo.privateme.animator;

import android.view.View;

/**
 * <br>ClassName:   {@link AnimationProperties}
 * <br>Description: provide the reference to the {@link AnimProperty} properties.
 */
public class AnimationProperties {

    /**
     * Each constant is a single instance shared by all callers, so these property classes hold no
     * per-animation state of their own.
     */
    public static final AnimProperty<View, Float> ALPHA = new AlphaProperty("alpha");
    public static final AnimProperty<View, Float> TRANSLATION_X = new TranslationXProperty(
            "translationX");
    public static final AnimProperty<View, Float> TRANSLATION_Y = new TranslationYProperty(
            "translationY");
    public static final AnimProperty<View, Float> TRANSLATION_Z = new TranslationZProperty(
            "translationZ");
    /**
     * X and Y set the View's absolute position, which Android computes as the layout position plus
     * the translation, unlike TRANSLATION_X and TRANSLATION_Y, which set only the offset.
     */
    public static final AnimProperty<View, Float> X = new XProperty("x");
    public static final AnimProperty<View, Float> Y = new YProperty("y");
    /**
     * Z is the View's elevation plus its translationZ.
     */
    public static final AnimProperty<View, Float> Z = new ZProperty("z");
    public static final AnimProperty<View, Float> ROTATION = new RotationProperty(
            "rotation");
    public static final AnimProperty<View, Float> ROTATION_X = new RotationXProperty(
            "rotationX");
    public static final AnimProperty<View, Float> ROTATION_Y = new RotationYProperty(
            "rotationY");
    public static final AnimProperty<View, Float> SCALE_X = new ScaleXProperty("scaleX");
    public static final AnimProperty<View, Float> SCALE_Y = new ScaleYProperty("scaleY");
}
