/*
 * Callback interface that receives the adapter position of a tapped photo.
 */
package com.mivorio.dev706873.app804625;

/**
 * Told of a tap on the photo at the given adapter position.
 */
public interface OnPhotoClickListener {
    void onPhotoClick(int position);
}
