/*
 * Private extension helpers that read and write TextInputLayout's private mDefaultTextColor field
 * through reflection. @file:JvmName fixes the generated Java class name as FormFieldsKt.
 */
@file:JvmName("FormFieldsKt")

package com.jalnolin.android.courier.view

import android.content.res.ColorStateList
import com.google.android.material.textfield.TextInputLayout

// Reads TextInputLayout's private mDefaultTextColor via reflection.
private fun TextInputLayout.getDefaultTextColor(): ColorStateList? {
    // getDeclaredField only sees fields declared on that exact class, so the loop walks up from a
    // subclass to TextInputLayout itself. It returns null if the chain ends without reaching it.
    var clazz: Class<*> = this::class.java
    while (clazz != TextInputLayout::class.java) {
        clazz = clazz.superclass ?: return null
    }

    try {
        // If the library does not declare the field, NoSuchFieldException is swallowed and the
        // getter returns null.
        val f = clazz.getDeclaredField("mDefaultTextColor")
        f.isAccessible = true
        // The safe cast yields null rather than throwing if the field holds something other than a
        // ColorStateList.
        return f.get(this) as? ColorStateList
    } catch (ignore: NoSuchFieldException) {
    }

    return null
}

// Writes TextInputLayout's private mDefaultTextColor via reflection.
private fun TextInputLayout.setDefaultTextColor(color: ColorStateList?) {
    // Same class walk as the getter; without a TextInputLayout ancestor nothing is written.
    var clazz: Class<*> = this::class.java
    while (clazz != TextInputLayout::class.java) {
        clazz = clazz.superclass ?: return
    }

    try {
        val f = clazz.getDeclaredField("mDefaultTextColor")
        f.isAccessible = true
        // A missing field is ignored, so the call then has no effect.
        f.set(this, color)
    } catch (ignore: NoSuchFieldException) {
    }
}
