/*
 * Click listener that forwards each click, with the position fixed at construction, to a Handler,
 * so one handler can serve many indexed views.
 */
package de.elnonix.android.base.click.index;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public IndexClickListener(Handler listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    final int position;
    final Handler listener;

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }

    public interface Handler {
        void onItemClick(int position, View view);
    }

}
