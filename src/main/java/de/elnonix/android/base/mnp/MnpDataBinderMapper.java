/*
 * Maps the three number-porting layouts to their binding classes. getDataBinder returns a binding
 * only when both the layout id and the root view's tag match, and getLayoutId turns a tag back
 * into a layout id. Any other layout or tag gets null or 0.
 */
package de.elnonix.android.base.mnp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.R;
import de.elnonix.android.base.binding.MnpBinding;
import de.elnonix.android.base.binding.MnpInfoBinding;
import de.elnonix.android.base.binding.MnpOptBinding;

/**
 * Binds the three number-porting layouts, which the base mapper does not list; the app's mapper
 * collects it with the others.
 */
public class MnpDataBinderMapper extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // Both must agree: layoutId activity_mnp with a view tagged layout/activity_mnp_info_0 passes
    // none of the three checks and returns null.
    if (layoutId == R.layout.activity_mnp && "layout/activity_mnp_0".equals(tag)) {
      return new MnpBinding(component, view);
    }
    if (layoutId == R.layout.activity_mnp_info && "layout/activity_mnp_info_0".equals(tag)) {
      return new MnpInfoBinding(component, view);
    }
    if (layoutId == R.layout.activity_mnp_opt && "layout/activity_mnp_opt_0".equals(tag)) {
      return new MnpOptBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are never bound by this mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_mnp_0".equals(tag)) {
      return R.layout.activity_mnp;
    }
    if ("layout/activity_mnp_info_0".equals(tag)) {
      return R.layout.activity_mnp_info;
    }
    if ("layout/activity_mnp_opt_0".equals(tag)) {
      return R.layout.activity_mnp_opt;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No variable ids are mapped, so every id gives null.
    return null;
  }
}
