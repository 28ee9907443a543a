/*
 * Maps layout resource ids to generated binding classes for the data binding runtime. The static
 * layoutIds table turns each resource id into a local number from 1 to 13. getDataBinder switches
 * on that number, then on the root view's tag, to pick the default or landscape binding class.
 * Layouts not in the table yield null rather than an error. KeyLookup gives the reverse map from
 * binding variable ids to their names, and collectDependencies lists three library mappers.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityFramesAboutBindingImpl;
import app.ui.binding.ListCellEffectBindingImpl;
import app.ui.binding.ActivityPhotoPreviewBindingLandImpl;
import app.ui.binding.ListCellFrameHeaderBindingImpl;
import app.ui.binding.ListCellFrameBindingImpl;
import app.ui.binding.ActivityEffectAdjustBindingImpl;
import app.ui.binding.ActivityFrameAdjustBindingImpl;
import app.ui.binding.ListCellPhotoBindingImpl;
import app.ui.binding.ActivityPhotoGalleryBindingImpl;
import app.ui.binding.ActivityTextAdjustBindingLandImpl;
import app.ui.binding.ActivityMainBindingLandImpl;
import app.ui.binding.ActivityMainBindingImpl;
import app.ui.binding.ActivityPhotoPreviewBindingImpl;
import app.ui.binding.ActivityFrameSelectionBindingImpl;
import app.ui.binding.ActivityTextAdjustBindingImpl;
import app.ui.binding.DialogFrameFiltersBindingImpl;

import com.evrimex.foodphotoframes.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * AppDataBinderMapper is used to map a layout file to its respective ViewDataBinding class.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the local case numbers used by getDataBinder; the
   * capacity of 13 matches the thirteen entries below. Numbers start at 1 because looking up an
   * absent key yields 0, which getDataBinder treats as not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(13);

  static {
    // Each put assigns the next local number, so a new layout needs a new number here and a
    // matching case in getDataBinder.
    layoutIds.put(R.layout.activity_effect_adjust, 1);
    layoutIds.put(R.layout.activity_frame_adjust, 2);
    layoutIds.put(R.layout.activity_frame_selection, 3);
    layoutIds.put(R.layout.activity_frames_about, 4);
    layoutIds.put(R.layout.activity_main, 5);
    layoutIds.put(R.layout.activity_photo_gallery, 6);
    layoutIds.put(R.layout.activity_photo_preview, 7);
    layoutIds.put(R.layout.activity_text_adjust, 8);
    layoutIds.put(R.layout.dialog_frame_filters, 9);
    layoutIds.put(R.layout.list_cell_effect, 10);
    layoutIds.put(R.layout.list_cell_frame, 11);
    layoutIds.put(R.layout.list_cell_frame_header, 12);
    layoutIds.put(R.layout.list_cell_photo, 13);
  }

  /**
   * Returns fresh mapper instances from the base adapters and binding collection adapter
   * libraries, in the order added; a capacity of 3 fits them exactly.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
  	ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(3);
  	mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  	mappers.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
  	mappers.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Builds the binding for a single root view. The local number selects the layout, and the tag on
   * the inflated view selects which variant class to create. A known layout with a missing or
   * unexpected tag throws, while an unknown layout returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Unmapped ids give 0 here, so they skip straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch because every branch compares against it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_effect_adjust_0".equals(tag)) {
            return new ActivityEffectAdjustBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_effect_adjust is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_frame_adjust_0".equals(tag)) {
            return new ActivityFrameAdjustBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_frame_adjust is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_frame_selection_0".equals(tag)) {
            return new ActivityFrameSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_frame_selection is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_frames_about_0".equals(tag)) {
            return new ActivityFramesAboutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_frames_about is invalid. Received: " + tag);
        }
        // activity_main has a default and a landscape variant; for example, the tag
        // layout-land/activity_main_0 reaches case 5, fails the first check and returns
        // ActivityMainBindingLandImpl.
        case  5: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLandImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_photo_gallery_0".equals(tag)) {
            return new ActivityPhotoGalleryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_gallery is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_photo_preview_0".equals(tag)) {
            return new ActivityPhotoPreviewBindingImpl(bindingComponent, view);
          }
          if ("layout-land/activity_photo_preview_0".equals(tag)) {
            return new ActivityPhotoPreviewBindingLandImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_preview is invalid. Received: " + tag);
        }
        // The order of these two checks does not change the result, since the tags are distinct
        // strings and equals matches at most one.
        case  8: {
          if ("layout-land/activity_text_adjust_0".equals(tag)) {
            return new ActivityTextAdjustBindingLandImpl(bindingComponent, view);
          }
          if ("layout/activity_text_adjust_0".equals(tag)) {
            return new ActivityTextAdjustBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_adjust is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_frame_filters_0".equals(tag)) {
            return new DialogFrameFiltersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_frame_filters is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/list_cell_effect_0".equals(tag)) {
            return new ListCellEffectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_cell_effect is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/list_cell_frame_0".equals(tag)) {
            return new ListCellFrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_cell_frame is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/list_cell_frame_header_0".equals(tag)) {
            return new ListCellFrameHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_cell_frame_header is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/list_cell_photo_0".equals(tag)) {
            return new ListCellPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_cell_photo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, because every case above either returns
    // or throws.
    return null;
  }

  /**
   * Handles a layout inflated as several root views. A null or empty array returns null. For a
   * mapped layout the first view must carry a tag or the method throws; otherwise every path
   * returns null, since no case here builds a multi-view binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for every tag, so no tag string resolves to a layout through this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Looks the id up in KeyLookup.names; for example, 9 gives vm, and an id with no entry gives
   * null from the SparseArray.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return KeyLookup.names.get(localId);
  }

  /**
   * Fixed table from binding variable ids 0 to 9 to their names, filled once when the class loads;
   * the capacity of 10 matches the ten entries.
   */
  public static class KeyLookup {
    public static final SparseArray<String> names = new SparseArray<String>(10);

    static {
      names.put(0, "_all");
      names.put(1, "all");
      names.put(2, "horizontal");
      names.put(3, "item");
      names.put(4, "itemBinding");
      names.put(5, "photo");
      names.put(6, "selected");
      names.put(7, "square");
      names.put(8, "vertical");
      names.put(9, "vm");
    }
  }
}
