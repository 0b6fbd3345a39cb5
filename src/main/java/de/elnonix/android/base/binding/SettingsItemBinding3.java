/*
 * Base binding for the push settings screen that exposes the root, the toolbar and two decorated
 * text views, with a click listener and a PushSettingsViewModel as layout variables.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.settings.PushSettingsViewModel;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.DecoratedTextView;

public abstract class SettingsItemBinding3 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final CustomToolbar toolbar;

  public final DecoratedTextView titleView;

  public final DecoratedTextView subtitleView;

  /**
   * SettingsItemBindingImpl.executeBindings hands this to the toolbar.
   */
  protected View.OnClickListener clickListener;

  /**
   * SettingsItemBindingImpl only stores this; its executeBindings reads only the click listener.
   */
  protected PushSettingsViewModel settings;

  protected SettingsItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CustomToolbar toolbar, DecoratedTextView titleView,
      DecoratedTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setSettingsItem(PushSettingsViewModel settings);
}
