/*
 * Each function passes its receiver and arguments straight on to the matching static function of
 * the Java facade ViewExtensionsKt. The JvmName gives this file's generated class another name,
 * because a Kotlin file named ViewExtensions.kt would otherwise compile to a class named
 * ViewExtensionsKt in the same package as the facade.
 */
@file:JvmName("ViewExtensionsKotlin")

package de.elnonix.android.base.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.web.WebPage

/*
 * The Kotlin forms that Kotlin callers import of the functions in the Java facade ViewExtensionsKt.
 */

fun View.runOnHostActivity(function: (BaseActivity) -> Unit) = ViewExtensionsKt.runOnHostActivity(this, function)

fun Fragment.runOnFragmentHostActivity(function: (BaseActivity) -> Unit) =
    ViewExtensionsKt.runOnFragmentHostActivity(this, function)

fun TextView.openLinkOnClick(url: String, trackingName: String) = ViewExtensionsKt.openLinkOnClick(this, url, trackingName)

fun View.openPageOnClick(page: WebPage) = ViewExtensionsKt.openPageOnClick(this, page)

/**
 * page3 defaults to null, so Kotlin callers may pass only two pages, and the null goes to the
 * facade unchanged.
 */
fun View.openTabbedPagesOnClick(page1: WebPage, page2: WebPage, page3: WebPage? = null) =
    ViewExtensionsKt.openTabbedPagesOnClick(this, page1, page2, page3)
