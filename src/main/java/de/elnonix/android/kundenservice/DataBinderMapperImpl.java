/*
 * Top-level data binding mapper that maps no layouts of its own. Instead it reports five
 * dependency mappers, which the data binding library consults as well. Its tag checks read
 * tagRequiredIds, which this class never fills. As a result, getLayoutId yields 0 and both
 * getDataBinder overloads return null for every input.
 */
package de.elnonix.android.kundenservice;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The array is created with capacity 0 and never added to, so get returns the default 0 for any
   * layout id.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Five mappers are added, so the list grows beyond its initial capacity of 4.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.elnonix.android.base.DataBinderMapperImpl());
    result.add(new de.elnonix.android.productselection.DataBinderMapperImpl());
    result.add(new de.elnonix.lockscreen.DataBinderMapperImpl());
    result.add(new de.elnonix.android.base.mnp.MnpDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The tag count is 0, so the condition is false before view.getTag() is evaluated. Even a null
    // view reaches the null return.
    if(this.tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // With a non-null, non-empty array, the tag count is always 0 here, so the third test is true
    // and null is returned.
    if(views == null || views.length == 0 || this.tagRequiredIds.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for any tag, including null.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
