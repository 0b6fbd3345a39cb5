/*
 * Static helpers for views and fragments: one renders a view into a bitmap, and the others start
 * WebViewActivity through the hosting BaseActivity. Each open* method wraps a WebViewActivity
 * start in a Function1 and passes it to runOnHostActivity. That method runs it at once only when
 * the view's context is itself a BaseActivity, and does nothing otherwise. The open*OnClick
 * methods register no listener; each starts the activity at the moment it is called.
 * runOnFragmentHostActivity applies the same context check to a fragment.
 */
package de.elnonix.android.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.web.WebViewActivity;
import de.elnonix.android.base.web.WebPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap at 4 bytes per
     * pixel, so a 100x50 view takes 20,000 bytes. createBitmap throws if the width or height is 0,
     * as it is before layout.
     */
    public static final Bitmap toBitmap(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    public static final void openLinkOnClick(TextView textView, final String url, final String trackingName) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(trackingName, "trackingName");
        runOnHostActivity(textView, new Function1<BaseActivity, Unit>() {
            public final void handleActivity(BaseActivity it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The TextView's text is read when this runs, which is during the call itself, and
                // goes into the WebPage with url and trackingName.
                WebViewActivity.Companion.start$default(WebViewActivity.Companion, it, new WebPage(url, textView.getText().toString(), trackingName, null, false, 24, null), null, null, 12, null);
            }

            @Override
            public Unit invoke(BaseActivity it) {
                handleActivity(it);
                return Unit.INSTANCE;
            }
        });
    }

    public static final void openPageOnClick(View view, final WebPage page1) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(page1, "page1");
        final Function1<BaseActivity, Unit> tmp1 = new Function1<BaseActivity, Unit>() {
            public final void handleActivity(BaseActivity it) {
                Intrinsics.checkNotNullParameter(it, "it");
                WebViewActivity.Companion.start$default(WebViewActivity.Companion, it, page1, null, null, 12, null);
            }

            @Override
            public Unit invoke(BaseActivity it) {
                handleActivity(it);
                return Unit.INSTANCE;
            }
        };
        runOnHostActivity(view, tmp1);
    }

    /**
     * page3 may be null, for example through the $default bridge, while page1 and page2 are
     * checked non-null.
     */
    public static final void openTabbedPagesOnClick(View view, final WebPage page1, final WebPage page2, final WebPage page3) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(page1, "page1");
        Intrinsics.checkNotNullParameter(page2, "page2");
        final Function1<BaseActivity, Unit> tmp1 = new Function1<BaseActivity, Unit>() {
            public final void handleActivity(BaseActivity it) {
                Intrinsics.checkNotNullParameter(it, "it");
                WebViewActivity.Companion.start(it, page1, page2, page3);
            }

            @Override
            public Unit invoke(BaseActivity it) {
                handleActivity(it);
                return Unit.INSTANCE;
            }
        };
        runOnHostActivity(view, tmp1);
    }

    // Default-argument bridge: bit 4 in the mask means page3 was omitted.
    public static void openTabbedPagesOnClick$default(View view, WebPage page1, WebPage page2, WebPage page3, int i, Object object) {
        // Only bit 4 is tested: a mask of 4 or 6 nulls page3, while 0 or 2 keeps the value that
        // was passed.
        if ((i & 4) != 0) {
            page3 = null;
        }

        openTabbedPagesOnClick(view, page1, page2, page3);
    }

    public static final void runOnHostActivity(View view, Function1<? super BaseActivity, Unit> function) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(function, "function");
        Context context = view.getContext();
        BaseActivity activity;

        // Only a context that is itself a BaseActivity qualifies. A wrapper such as
        // ContextThemeWrapper around an activity fails the instanceof test, and the function is
        // skipped without any error.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        else {
            activity = null;
        }
        if (activity != null) {
            function.invoke(activity);
        }
    }

    public static final void runOnFragmentHostActivity(Fragment fragment, Function1<? super BaseActivity, Unit> function) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(function, "function");
        // getContext is null while the fragment is not attached, and null fails instanceof, so
        // nothing runs.
        Context context = fragment.getContext();
        BaseActivity activity;

        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        else {
            activity = null;
        }
        if (activity != null) {
            function.invoke(activity);
        }
    }
}
