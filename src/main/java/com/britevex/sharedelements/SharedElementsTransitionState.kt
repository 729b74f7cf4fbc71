package com.britevex.sharedelements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * The start and end states of the shared elements transition.
 *
 * @property fraction Current transition fraction, 0 representing the start state and
 * 1 representing the end state.
 * @property startInfo Start state element info.
 * @property startBounds Start state element's bounds.
 * @property startCompositionLocalContext Composition locals of the start state element.
 * @property startPlaceholder Placeholder composable for the start state element.
 * @property endInfo End state element info.
 * @property endBounds End state element's bounds.
 * @property endCompositionLocalContext Composition locals of the end state element.
 * @property endPlaceholder Placeholder composable for the end state element.
 * @property direction The direction the transition is running.
 * @property spec @see [SharedElementsTransitionSpec]
 * @property pathMotion Computes the element's position from the start offset, the end offset
 * and the fraction.
 */
class SharedElementsTransitionState(
    val fraction: Float,
    val startInfo: SharedElementInfo,
    val startBounds: Rect?,
    val startCompositionLocalContext: CompositionLocalContext,
    val startPlaceholder: @Composable (() -> Unit),
    val endInfo: SharedElementInfo?,
    val endBounds: Rect?,
    val endCompositionLocalContext: CompositionLocalContext?,
    val endPlaceholder: @Composable (() -> Unit)?,
    val direction: TransitionDirection?,
    val spec: SharedElementsTransitionSpec?,
    val pathMotion: ((Offset, Offset, Float) -> Offset)?,
)
