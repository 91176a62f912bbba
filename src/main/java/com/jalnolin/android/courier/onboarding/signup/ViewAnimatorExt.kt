/*
 * Extends ViewAnimator with stack-like navigation of form views: push adds and shows a view, pop
 * slides back and then removes the view it left, and setRoot replaces every child with one view.
 * Each transition returns an Observable that emits once when the watched animation ends. A
 * PublishSubject carries that signal, fed by an AnimationListener that also has a timed fallback.
 */
package com.jalnolin.android.courier.onboarding.signup

import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.ViewAnimator

import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

import rx.Observable
import rx.subjects.PublishSubject

/**
 * Is -1 when the animator has no children.
 */
val ViewAnimator.lastChildIndex: Int
    get() = this.childCount - 1

/**
 * Reads the child just before the last one. getChildAt gives null for an out-of-range index, so
 * with a single child (index -1) this returns null.
 */
fun ViewAnimator.getPreviousForm(): Form? = (getChildAt(lastChildIndex - 1) as? Form)

fun ViewAnimator.getCurrentForm(): Form? = currentView as? Form

fun ViewAnimator.setRoot(view: View, animate: Boolean): Observable<Unit> {
    val animationTemp = inAnimation

    // Clearing inAnimation makes the new view appear without sliding. The saved animation is put
    // back after the swap.
    if (!animate) {
        inAnimation = null
    }

    val animationComplete = PublishSubject.create<Unit>()
    outAnimation.setAnimationListener(animationComplete.createAnimationListener())
    addView(view)

    displayedChild = lastChildIndex

    // Removes earlier children one at a time from index 0 until the new view is the only child.
    // With 3 old children this loop runs three times.
    while (lastChildIndex > 0) {
        removeViewAt(0)
    }

    inAnimation = animationTemp
    // If the listener already fired during the transition, the subject is completed and a late
    // subscriber would get no item, so single() would fail. A ready value is returned instead. The
    // same check follows every transition below.
    return if (animationComplete.hasCompleted()) {
        Observable.just(Unit)
    } else {
        animationComplete.single()
    }
}

fun ViewAnimator.push(view: View): Observable<Unit> {
    addView(view)
    val animationComplete = PublishSubject.create<Unit>()
    inAnimation.setAnimationListener(animationComplete.createAnimationListener())
    displayedChild = lastChildIndex
    return if (animationComplete.hasCompleted()) {
        Observable.just(Unit)
    } else {
        animationComplete.single()
    }
}

// Allow for animation to complete and then remove the undisplayed view
fun ViewAnimator.pop(): Observable<Unit> {
    // The index is captured before showPrevious changes displayedChild. Removal waits for the
    // animation and is skipped if that child is already gone.
    val viewToPopIndex = displayedChild
    val observable = showPreviousWithAnimation()
    observable.errorlessSubscribe {
        if (getChildAt(viewToPopIndex) != null) {
            removeViewAt(viewToPopIndex)
        }
    }
    return observable
}

fun ViewAnimator.showPreviousWithAnimation(): Observable<Unit> {
    val animationIn = inAnimation
    val animationOut = outAnimation
    // Temporarily uses reverse-direction slides so going back moves opposite to going forward. The
    // original animations are restored once showPrevious has started the transition.
    setInAnimation(context, android.R.anim.slide_in_left)
    setOutAnimation(context, android.R.anim.slide_out_right)
    val animationComplete = PublishSubject.create<Unit>()
    outAnimation.setAnimationListener(animationComplete.createAnimationListener())
    showPrevious()
    inAnimation = animationIn
    outAnimation = animationOut
    return if (animationComplete.hasCompleted()) {
        Observable.just(Unit)
    } else {
        animationComplete.single()
    }
}

fun ViewAnimator.showNextWithAnimation(): Observable<Unit> {
    val animationComplete = PublishSubject.create<Unit>()
    inAnimation.setAnimationListener(animationComplete.createAnimationListener())
    showNext()
    return if (animationComplete.hasCompleted()) {
        Observable.just(Unit)
    } else {
        animationComplete.single()
    }
}

private fun PublishSubject<Unit>.createAnimationListener(): Animation.AnimationListener {
    return object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            // This guard stops a second emission when both the real end callback and the delayed
            // fallback run.
            if (!hasCompleted()) {
                onNext(Unit)
                onCompleted()
            }
        }

        override fun onAnimationStart(animation: Animation) {
            // Fallback that calls the end handler duration + 50 ms after start, for example 350 ms
            // for a 300 ms animation. The Observable then completes even if no real end event
            // arrives.
            Handler().postDelayed({
                this.onAnimationEnd(animation)
            }, animation.duration + 50)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
