package io.branch.deviceid;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

public class MainActivity$$ViewBinder<T extends MainActivity> implements b_2<T> {
  /**
   * Each field is assigned from the view with the matching id. Renaming a field or layout id means
   * updating these lines.
   */
  public Unbinder a(a_2 finder, T target, Object source) {
    return new ViewFieldBinder<T>(target, finder, source);
  }

  protected static class ViewFieldBinder<T extends MainActivity> implements Unbinder {

    protected ViewFieldBinder(T target, a_2 finder, Object source) {

      target.toolbar = finder.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.rvCardItems = finder.c(source, R.id.rv_card_items, "field 'rvCardItems'", RecyclerView.class);
    }

  }
}
