/*
 * Wraps the inflated meij_activity_play layout and exposes its twelve views as typed final fields,
 * alongside the root, so callers reach them without repeated lookups. Either inflate overload
 * builds the tree and hands it to bind. bind resolves each view by ID and calls the private
 * constructor only when all twelve are present. Fields are set once and never reassigned, so a
 * binding stays tied to the tree it was built from.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MeijActivityPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final CircleImageView circle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView video;

  /**
   * Private so that instances come only from bind, which has already rejected every null lookup
   * result.
   */
  private MeijActivityPlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDownload, @NonNull CircleImageView circle, @NonNull ImageView close,
      @NonNull LinearLayout download, @NonNull ImageView image, @NonNull LinearLayout llUser,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout title, @NonNull TextView tvCommit,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull VideoView video) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.circle = circle;
    this.close = close;
    this.download = download;
    this.image = image;
    this.llUser = llUser;
    this.progressBar = progressBar;
    this.title = title;
    this.tvCommit = tvCommit;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout_
    // attributes. Attaching stays false because with true the inflater would return the parent,
    // not the layout root that bind needs.
    View root = inflater.inflate(R.layout.meij_activity_play, parent, false);
    if (attachToParent) {
      // Requesting an attach requires a non-null parent to add the root to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityPlayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it holds the ID that failed. For
      // example, if btnDownload and circle resolve but close does not, the message names close and
      // the later nine views are never searched.
      id = R.id.btnDownload;
      LinearLayout btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.circle;
      CircleImageView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new MeijActivityPlayBinding((LinearLayout) rootView, btnDownload, circle, close,
          download, image, llUser, progressBar, title, tvCommit, tvDesc, tvTitle, video);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
