/*
 * Five style choices, carried as the style argument of NeuButtonLambda.
 */
package io.dorrovan.trading.ui.components

enum class NeuButtonStyle {
    PRIMARY,
    SECONDARY,
    SUCCESS,
    DANGER,
    PREMIUM
}
