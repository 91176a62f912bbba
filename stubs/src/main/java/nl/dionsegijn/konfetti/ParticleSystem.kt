// Stand-in for konfetti 1.x's nl.dionsegijn.konfetti.ParticleSystem (the registry does not serve konfetti): emits coloured falling particles.
package nl.dionsegijn.konfetti

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class ParticleSystem(private val view: KonfettiView) {

    private class Particle(
        var x: Float,
        var y: Float,
        var vx: Float,
        var vy: Float,
        val color: Int,
        val shape: Shape,
        val sizePx: Float,
        val mass: Float,
        var ageMs: Long = 0L
    )

    private val colors = mutableListOf<Int>()
    private val shapes = mutableListOf<Shape>()
    private val sizes = mutableListOf<Size>()
    private var minAngle = 0.0
    private var maxAngle = 359.0
    private var minSpeed = 1f
    private var maxSpeed = 5f
    private var fadeOut = true
    private var timeToLive = 2000L
    private var minX = 0f
    private var maxX: Float? = null
    private var minY = 0f
    private var maxY: Float? = null

    private val particles = mutableListOf<Particle>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var particlesPerSecond = 0
    private var emitUntilMs = 0L
    private var emitted = 0.0

    fun addColors(vararg colors: Int): ParticleSystem = apply { this.colors.addAll(colors.toList()) }

    fun setDirection(minDegrees: Double, maxDegrees: Double): ParticleSystem = apply {
        minAngle = minDegrees
        maxAngle = maxDegrees
    }

    fun setSpeed(minSpeed: Float, maxSpeed: Float): ParticleSystem = apply {
        this.minSpeed = minSpeed
        this.maxSpeed = maxSpeed
    }

    fun setFadeOutEnabled(fade: Boolean): ParticleSystem = apply { fadeOut = fade }

    fun setTimeToLive(timeInMs: Long): ParticleSystem = apply { timeToLive = timeInMs }

    fun addShapes(vararg shapes: Shape): ParticleSystem = apply { this.shapes.addAll(shapes) }

    fun addSizes(vararg sizes: Size): ParticleSystem = apply { this.sizes.addAll(sizes) }

    fun setPosition(minX: Float, maxX: Float?, minY: Float, maxY: Float?): ParticleSystem = apply {
        this.minX = minX
        this.maxX = maxX
        this.minY = minY
        this.maxY = maxY
    }

    /** Emits particlesPerSecond particles each second for emittingTime milliseconds. */
    fun streamFor(particlesPerSecond: Int, emittingTime: Long) {
        this.particlesPerSecond = particlesPerSecond
        emitUntilMs = System.currentTimeMillis() + emittingTime
        view.start(this)
    }

    internal fun isDone(now: Long) = now >= emitUntilMs && particles.isEmpty()

    internal fun update(now: Long, deltaMs: Long, density: Float) {
        if (now < emitUntilMs) {
            emitted += particlesPerSecond * deltaMs / 1000.0
            while (emitted >= 1.0) {
                particles.add(newParticle(density))
                emitted -= 1.0
            }
        }
        val frames = deltaMs / 16f
        particles.forEach {
            it.vy += 0.01f * it.mass * frames
            it.x += it.vx * frames
            it.y += it.vy * frames
            it.ageMs += deltaMs
        }
        particles.removeAll { it.ageMs >= timeToLive || it.y > view.height }
    }

    internal fun draw(canvas: Canvas) {
        particles.forEach {
            val alpha = if (fadeOut) (255 * (1f - it.ageMs.toFloat() / timeToLive)).toInt().coerceIn(0, 255) else 255
            paint.color = it.color
            paint.alpha = alpha
            // Particles are drawn upright and never spin in this stub, unlike konfetti, whose
            // confetti turn as they fall.
            when (it.shape) {
                Shape.RECT -> canvas.drawRect(it.x, it.y, it.x + it.sizePx, it.y + it.sizePx, paint)
                Shape.CIRCLE -> canvas.drawCircle(it.x, it.y, it.sizePx / 2, paint)
            }
        }
    }

    private fun newParticle(density: Float): Particle {
        val angle = Math.toRadians(minAngle + Random.nextDouble() * (maxAngle - minAngle))
        val speed = minSpeed + Random.nextFloat() * (maxSpeed - minSpeed)
        val size = sizes.randomOrNull() ?: Size(16)
        return Particle(
            x = random(minX, maxX),
            y = random(minY, maxY),
            vx = (cos(angle) * speed).toFloat(),
            vy = (sin(angle) * speed).toFloat(),
            color = colors.randomOrNull() ?: Color.RED,
            shape = shapes.randomOrNull() ?: Shape.RECT,
            sizePx = size.sizeInDp * density,
            mass = size.mass
        )
    }

    private fun random(min: Float, max: Float?) = if (max == null) min else min + Random.nextFloat() * (max - min)
}
