/*
 * Holds typed references to the song tag editor's views. A subclass looks each view up in the
 * inflated tree and passes it to the constructor, which stores it unchanged in a final field.
 * Callers then read these fields directly. The included navigation layout is exposed as its own
 * binding rather than as a view.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the song tag editor: the metadata fields, the album cover and the included
 * navigation layout.
 */
public abstract class ActivityEditCoverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText etAlbum;

  @NonNull
  public final EditText etAlbumArtist;

  @NonNull
  public final EditText etArtist;

  @NonNull
  public final EditText etAudioTrack;

  @NonNull
  public final EditText etComposer;

  @NonNull
  public final EditText etCover;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etType;

  @NonNull
  public final EditText etYear;

  @NonNull
  public final ImageView ivAlbumCover;

  /**
   * A nested binding, not a view: its views are reached through its own fields, and its rebinds
   * are run by the binding that contains it.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityEditCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSave, EditText etAlbum, EditText etAlbumArtist, EditText etArtist,
      EditText etAudioTrack, EditText etComposer, EditText etCover, EditText etTitle,
      EditText etType, EditText etYear, ImageView ivAlbumCover,
      LayoutNavigationBinding navigation) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass passes 1
    // here, for the navigation binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etAlbum = etAlbum;
    this.etAlbumArtist = etAlbumArtist;
    this.etArtist = etArtist;
    this.etAudioTrack = etAudioTrack;
    this.etComposer = etComposer;
    this.etCover = etCover;
    this.etTitle = etTitle;
    this.etType = etType;
    this.etYear = etYear;
    this.ivAlbumCover = ivAlbumCover;
    this.navigation = navigation;
  }
}
