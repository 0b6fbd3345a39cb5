/*
 * Resolves data-binding objects for the one activity_set_pin_lock layout. The layout id is first
 * translated to an internal id, and the view's tag then picks one of three binding classes for the
 * default, landscape and sw600dp-landscape variants. Layout ids not in the lookup yield null, and
 * bindings for the base adapters come from the mapper returned by collectDependencies.
 */
package de.elnonix.lockscreen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.lockscreen.databinding.LockscreenBindingImpl;
import de.elnonix.lockscreen.databinding.LockscreenBindingImpl2;
import de.elnonix.lockscreen.databinding.LockscreenBindingImpl3;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYSETPINLOCK = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pin_lock, LAYOUT_ACTIVITYSETPINLOCK);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray returns 0 for an unknown key, so a result of 0 means this layout is not
    // handled here and the method falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSETPINLOCK: {
          // The tag names the resource folder the view was inflated from; a tag from any other
          // folder throws rather than returning a mismatched binding.
          if ("layout/activity_set_pin_lock_0".equals(tag)) {
            return new LockscreenBindingImpl(bindingComponent, view);
          }
          if ("layout-land/activity_set_pin_lock_0".equals(tag)) {
            return new LockscreenBindingImpl2(bindingComponent, view);
          }
          if ("layout-sw600dp-land/activity_set_pin_lock_0".equals(tag)) {
            return new LockscreenBindingImpl3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_pin_lock is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For multi-root layouts only the tag check runs; every path then returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
