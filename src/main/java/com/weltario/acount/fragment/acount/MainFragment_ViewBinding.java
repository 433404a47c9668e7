/*
 * Binds MainFragment's views from the inflated layout and sends clicks on the search icon and the
 * edit button to onViewClicked. The constructor looks up each required view by id, casts it into
 * the fragment's field, and keeps both clickable views so unbind can detach their listeners.
 * DebouncingOnClickListener ignores a click that arrives too soon after another. Because unbind
 * clears the target first, a second call throws.
 */
package com.weltario.acount.fragment.acount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.acount.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View searchIvClickView;

  private View btnEditClickView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this throws and the message names the
    // field.
    target.todayLv = Utils.findRequiredViewAsType(source, R.id.main_lv, "field 'todayLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.main_iv_search, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.main_iv_search, "field 'searchIv'", ImageView.class);
    searchIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_btn_edit, "field 'btn_edit' and method 'onViewClicked'");
    target.btn_edit = Utils.castView(view, R.id.main_btn_edit, "field 'btn_edit'", Button.class);
    btnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todayLv = null;
    target.searchIv = null;
    target.btn_edit = null;

    searchIvClickView.setOnClickListener(null);
    searchIvClickView = null;
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
  }
}
