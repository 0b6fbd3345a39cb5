/*
 * Holds static helpers that data bindings call to push values into views. Among them: bolding
 * substituted words, attaching checked and text listeners, rounded coloured backgrounds, an
 * animated angle on a circle view, product-state styling, visibility and swipe-refresh control.
 * Each helper works only on the view it receives and keeps no state of its own. The text and
 * checked helpers differ in a way callers must respect: checked listeners replace any earlier one,
 * while text watchers stack up.
 */
package de.elnonix.android.base.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elnonix.android.apiclient.type.CustomerProductState;
import de.elnonix.android.base.R;
import de.elnonix.android.base.view.CircleDrawingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BindingAdapters {

    public static void formatBoldParts(TextView view, String formatString, String p1, String p2) {
        // If any argument is null the method returns early and the view keeps its previous text.
        if (formatString != null && p1 != null && p2 != null) {
            String formattedText = String.format(formatString, p1, p2);

            SpannableStringBuilder spannableText = new SpannableStringBuilder(formattedText);

            for (String part : new String[]{p1, p2}) {
                // indexOf finds the first occurrence, so if a value also appears earlier in the
                // formatted text, that earlier copy is the one made bold.
                int start = formattedText.indexOf(part);
                int end = start + part.length();

                // An empty value gives end equal to start and is skipped, as is a value not found
                // (start -1).
                if (start != -1 && end > start) {
                    spannableText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            view.setText(spannableText);
        }
    }

    public static void setCheckedChangeCallback(CompoundButton button, final Function1<? super Boolean, Unit> callback) {
        // A button holds a single checked listener, so this replaces any listener set before,
        // including one from setCheckedChangeListener.
        button.setOnCheckedChangeListener((buttonView, isChecked) -> {
            callback.invoke(isChecked);
        });
    }

    public static void setCheckedChangeListener(CompoundButton button, final CompoundButton.OnCheckedChangeListener listener) {
        // Passing null removes the current listener, which is how a binding clears it when no view
        // model is bound.
        button.setOnCheckedChangeListener(listener);
    }

    public static void addTextChangeCallback(EditText editText, final Function1<? super String, Unit> callback) {
        // Each call adds one more watcher and never removes older ones, so repeated calls make one
        // edit invoke several callbacks.
        editText.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Only onTextChanged forwards the text, so the callback sees the full new text
                // after each edit; a null text arrives as an empty string.
                callback.invoke(text != null ? text.toString() : "");
            }

            @Override public void afterTextChanged(Editable s) {}
        });
    }

    public static void setRoundedBackground(View view, int color, String corner) {
        // RoundRectShape measures radii in pixels, so the corners are 15 px whatever the screen
        // density.
        final float r = 15f;
        // radius pairs in the order top-left, top-right, bottom-right, bottom-left
        float[] roundedCorners = new float[]{r, r, r, r, r, r, r, r};
        // A null or unrecognised corner keeps all four corners rounded. For example, "top" gives
        // 15 on top-left and top-right and 0 on the bottom pair, and "none" gives all zeros.
        if (corner != null) {
            switch (corner) {
                case "top":
                    roundedCorners = new float[]{r, r, r, r, 0f, 0f, 0f, 0f};
                    break;
                case "bottom":
                    roundedCorners = new float[]{0f, 0f, 0f, 0f, r, r, r, r};
                    break;
                case "topLeft":
                    roundedCorners = new float[]{r, r, 0f, 0f, 0f, 0f, 0f, 0f};
                    break;
                case "topRight":
                    roundedCorners = new float[]{0f, 0f, r, r, 0f, 0f, 0f, 0f};
                    break;
                case "bottomRight":
                    roundedCorners = new float[]{0f, 0f, 0f, 0f, r, r, 0f, 0f};
                    break;
                case "bottomLeft":
                    roundedCorners = new float[]{0f, 0f, 0f, 0f, 0f, 0f, r, r};
                    break;
                case "end":
                    roundedCorners = new float[]{0f, 0f, r, r, r, r, 0f, 0f};
                    break;
                case "start":
                    roundedCorners = new float[]{r, r, 0f, 0f, 0f, 0f, r, r};
                    break;
                case "none":
                    roundedCorners = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
                    break;
            }
        }
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(roundedCorners, null, roundedCorners));
        drawable.getPaint().setColor(color);
        view.setBackground(drawable);
    }

    public static void animateAngle(CircleDrawingView circleView, int from, int to) {
        // The property name "Angle" makes ObjectAnimator call setAngle on the view with int values
        // from `from` to `to`.
        ObjectAnimator anim = ObjectAnimator.ofInt(circleView, "Angle", from, to);
        anim.setDuration(1500);
        // The animation runs for 1500 ms, and a factor of 3 makes it slow down sharply towards the
        // end.
        anim.setInterpolator(new DecelerateInterpolator(3));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator anim) {
                // Setting the start angle at once avoids a frame at the view's old angle before
                // the first animated value.
                circleView.setAngle(from);
            }

            @Override
            public void onAnimationCancel(Animator anim) {
                // On cancel or end the view is set to the target, so it always settles at `to`
                // even if the animation is stopped early.
                circleView.setAngle(to);
            }

            @Override
            public void onAnimationEnd(Animator anim) {
                circleView.setAngle(to);
            }
        });
        anim.start();
    }


    public static void setBold(TextView view, boolean bold) {
        // A null typeface keeps the default family and changes only the style.
        view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * A zero resource hides the view, and a non-zero one sets the image and makes it visible
     * again.
     */
    public static void setImageOrHide(ImageView imageView, int resource) {
        if (resource == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(resource);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void setRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }

    public static void bindProductState(TextView textView, CustomerProductState productState) {
        // Only ACTIVE gets the active colour and icon; every other state, null included, uses the
        // inactive ones.
        int color = productState == CustomerProductState.ACTIVE ? R.color.product_state_active : R.color.product_state_inactive;
        int icon = productState == CustomerProductState.ACTIVE ? R.drawable.ic_product_state_active : R.drawable.ic_product_state_inactive;
        int text;
        // A null state is checked first because a switch on a null enum throws
        // NullPointerException.
        if (productState == null) {
            text = R.string.product_state_other;
        } else {
            switch (productState) {
                case ACTIVE:
                    text = R.string.product_state_active;
                    break;
                case TERMINATED:
                    text = R.string.product_state_terminated;
                    break;
                case CANCELLED:
                    text = R.string.product_state_cancelled;
                    break;
                case PENDING_ACTIVE:
                    text = R.string.product_state_pending_active;
                    break;
                case PENDING_TERMINATE:
                    text = R.string.product_state_pending_terminate;
                    break;
                default:
                    text = R.string.product_state_other;
            }
        }
        // The colour resource id is resolved against the view's context before it is applied.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
        // The icon is placed at the start side only; the zeros leave the other three sides without
        // a drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        textView.setText(text);
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setOnRefreshListener(SwipeRefreshLayout layout, final Function0<Unit> listener) {
        // Wraps the function so it runs on each refresh gesture; the layout keeps only this one
        // listener.
        layout.setOnRefreshListener(() -> listener.invoke());
    }

    public static void addTextWatcher(EditText editText, TextWatcher listener) {
        // Adds the watcher without removing earlier ones, so every watcher added to this field
        // stays active.
        editText.addTextChangedListener(listener);
    }

}
