// Stand-in for konfetti 1.x's nl.dionsegijn.konfetti.models.Shape (the registry does not serve konfetti).
package nl.dionsegijn.konfetti.models

enum class Shape {
    RECT, CIRCLE
}
