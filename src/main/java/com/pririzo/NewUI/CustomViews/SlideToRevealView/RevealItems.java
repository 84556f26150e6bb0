/*
 * Empty class with no fields or methods, holding no state.
 */
package com.pririzo.NewUI.CustomViews.SlideToRevealView;

public class RevealItems {
}
