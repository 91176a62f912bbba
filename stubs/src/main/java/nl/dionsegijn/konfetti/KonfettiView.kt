// Stand-in for konfetti 1.x's nl.dionsegijn.konfetti.KonfettiView (the registry does not serve konfetti): draws the particle systems it builds.
package nl.dionsegijn.konfetti

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class KonfettiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val systems = mutableListOf<ParticleSystem>()
    private var lastFrameMs = 0L

    fun build(): ParticleSystem = ParticleSystem(this)

    internal fun start(system: ParticleSystem) {
        systems.add(system)
        lastFrameMs = 0L
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = System.currentTimeMillis()
        val deltaMs = if (lastFrameMs == 0L) 0L else now - lastFrameMs
        lastFrameMs = now
        systems.forEach { it.update(now, deltaMs, resources.displayMetrics.density) }
        systems.removeAll { it.isDone(now) }
        systems.forEach { it.draw(canvas) }
        if (systems.isNotEmpty()) {
            postInvalidateOnAnimation()
        } else {
            lastFrameMs = 0L
        }
    }
}
