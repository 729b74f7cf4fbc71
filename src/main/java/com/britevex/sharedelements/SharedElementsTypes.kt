package com.britevex.sharedelements

/** Element info of one side of a shared elements transition. */
class SharedElementInfo

/** The direction a shared elements transition runs. */
enum class TransitionDirection { Forward, Backward }

/** How a shared elements transition animates. */
class SharedElementsTransitionSpec
