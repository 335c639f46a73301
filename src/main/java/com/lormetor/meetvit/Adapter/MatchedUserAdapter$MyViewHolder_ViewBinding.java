/*
 * Binds the profile image and name views of one matched-user row to
 * MatchedUserAdapter.MyViewHolder, failing if either view is missing from the row. It clears both
 * fields on unbind, and a second unbind throws.
 */
package com.lormetor.meetvit.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class MatchedUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MatchedUserAdapter.MyViewHolder target;

  public MatchedUserAdapter$MyViewHolder_ViewBinding(MatchedUserAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'ivProfileImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchedUserAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileImage = null;
    target.tvName = null;
  }
}
