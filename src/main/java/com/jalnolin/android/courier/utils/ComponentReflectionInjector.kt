/*
 * Dagger MembersInjector that injects by reflection. It collects the component's public
 * one-argument inject methods keyed by parameter class, then climbs from the instance's class
 * through its superclasses until one of them matches. The method map is built once per component
 * class and shared through a static concurrent cache.
 */
package com.jalnolin.android.courier.utils

import dagger.MembersInjector
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Injects any object through the component's `inject(T)` method for the object's own class, or
 * failing that, for the nearest superclass that has one.
 */
class ComponentReflectionInjector<T : Any>(
        private val componentClass: Class<T>,
        val component: T
) : MembersInjector<Any> {

    private val methods: Map<Class<*>, Method> = getMethods(componentClass)

    override fun injectMembers(instance: Any) {
        var targetClass: Class<*>? = instance.javaClass
        // Only the superclass chain is searched, never interfaces. For example, a subclass with no
        // inject method of its own is injected through its parent's method, which fills only the
        // fields the parent declares.
        while (targetClass != null) {
            val method = methods[targetClass]
            if (method != null) {
                try {
                    method.invoke(component, instance)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    // The cause is unwrapped so that the component's own failure, not the
                    // reflection wrapper, becomes the reported cause.
                    throw RuntimeException(e.cause ?: e)
                }
                return
            }
            targetClass = targetClass.superclass
        }
        throw IllegalArgumentException("No inject method for ${instance.javaClass} in $componentClass")
    }

    companion object {
        private val cache = ConcurrentHashMap<Class<*>, Map<Class<*>, Method>>()

        private fun getMethods(componentClass: Class<*>): Map<Class<*>, Method> =
                cache.getOrPut(componentClass) {
                    // methods lists public methods, inherited ones included. If two inject methods
                    // share a parameter type, associateBy keeps the last one.
                    componentClass.methods
                            .filter { it.name == "inject" && it.parameterTypes.size == 1 }
                            .associateBy { it.parameterTypes[0] }
                }
    }
}
