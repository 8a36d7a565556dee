/*
 * Maps this package's data-binding layouts to their generated binding classes. A layout resource
 * id is first turned into a local number from 1 to 6 through INTERNAL_LAYOUT_ID_LOOKUP, and the
 * single-view getDataBinder then checks that the root view's tag matches the expected layout tag
 * before it constructs the binding. getLayoutId and convertBrIdToString translate the other way,
 * from tag strings to layout ids and from BR ids to variable names, using the two nested tables.
 * collectDependencies lists five further mappers from other packages.
 */
package cn.com.talletia.rn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.talletia.rn.databinding.ActivityAppDetailBindingImpl;
import cn.com.talletia.rn.databinding.ActivityRnaboutBindingImpl;
import cn.com.talletia.rn.databinding.ActivityRnhistoryBindingImpl;
import cn.com.talletia.rn.databinding.ActivityRnversionDetailBindingImpl;
import cn.com.talletia.rn.databinding.HistoryItemBindingImpl;
import cn.com.talletia.rn.databinding.RnLoadingViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this table does not hold.
   */
  public static final int LAYOUT_APPDETAIL = 1;

  public static final int LAYOUT_RNABOUT = 2;

  public static final int LAYOUT_RNHISTORY = 3;

  public static final int LAYOUT_RNVERSIONDETAIL = 4;

  public static final int LAYOUT_HISTORYITEM = 5;

  public static final int LAYOUT_RNLOADINGVIEW = 6;

  /**
   * Keyed by R.layout id; the capacity of 6 matches the six entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_detail, LAYOUT_APPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rnabout, LAYOUT_RNABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rnhistory, LAYOUT_RNHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rnversion_detail, LAYOUT_RNVERSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item, LAYOUT_HISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rn_loading_view, LAYOUT_RNLOADINGVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.history_item yields 5, which selects the HistoryItemBindingImpl case; an
    // id missing from the table yields 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be checked against its layout, so this throws instead of
      // guessing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPDETAIL: {
          // Only this exact tag string is accepted; any other tag for this layout id throws
          // instead of building a binding.
          if ("layout/activity_app_detail_0".equals(tag)) {
            return new ActivityAppDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RNABOUT: {
          if ("layout/activity_rnabout_0".equals(tag)) {
            return new ActivityRnaboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rnabout is invalid. Received: " + tag);
        }
        case  LAYOUT_RNHISTORY: {
          if ("layout/activity_rnhistory_0".equals(tag)) {
            return new ActivityRnhistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rnhistory is invalid. Received: " + tag);
        }
        case  LAYOUT_RNVERSIONDETAIL: {
          if ("layout/activity_rnversion_detail_0".equals(tag)) {
            return new ActivityRnversionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rnversion_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYITEM: {
          if ("layout/history_item_0".equals(tag)) {
            return new HistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RNLOADINGVIEW: {
          if ("layout/rn_loading_view_0".equals(tag)) {
            return new RnLoadingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rn_loading_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still yields null
      // here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: layout/history_item_0 gives R.layout.history_item; an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 4 gives item; an id missing from the table gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.talletia.app.base.DataBinderMapperImpl());
    result.add(new cn.com.talletia.framework.base.DataBinderMapperImpl());
    result.add(new cn.com.talletia.router.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Indexed by BR id and mirrors the constants in BR, 0 through 7.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "appname");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "info");
      sKeys.put(4, "item");
      sKeys.put(5, "versionInfo");
      sKeys.put(6, "versionName");
      sKeys.put(7, "versionResponse");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps each root-view tag string to its layout resource id, the reverse direction of the tag
     * check in getDataBinder.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_app_detail_0", R.layout.activity_app_detail);
      sKeys.put("layout/activity_rnabout_0", R.layout.activity_rnabout);
      sKeys.put("layout/activity_rnhistory_0", R.layout.activity_rnhistory);
      sKeys.put("layout/activity_rnversion_detail_0", R.layout.activity_rnversion_detail);
      sKeys.put("layout/history_item_0", R.layout.history_item);
      sKeys.put("layout/rn_loading_view_0", R.layout.rn_loading_view);
    }
  }
}
