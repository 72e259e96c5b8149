/*
 * Connects MainActivity's toolbar and RecyclerView fields to views looked up by id in the given
 * source, and clears them on unbind. bind performs the lookups in the ViewFieldBinder constructor
 * and returns that binder as the Unbinder. Each lookup gets a field description to use in its
 * messages.
 */
package io.branch.deviceid;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewFieldBinder<T>(target, finder, source);
  }

  protected static class ViewFieldBinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected ViewFieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.rvCardItems = finder.findRequiredViewAsType(source, R.id.rv_card_items, "field 'rvCardItems'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      target.toolbar = null;
      target.rvCardItems = null;
      // Dropping the target means the binder no longer holds the activity after unbind.
      target = null;
    }

  }
}
