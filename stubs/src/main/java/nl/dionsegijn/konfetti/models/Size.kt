// Stand-in for konfetti 1.x's nl.dionsegijn.konfetti.models.Size (the registry does not serve konfetti).
package nl.dionsegijn.konfetti.models

data class Size(val sizeInDp: Int, val mass: Float = 5f)
