// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.PictureSelectionModel): the chain of
// setters the app calls. The stand-in keeps no settings: forResult opens the system gallery for one image.
package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

public final class PictureSelectionModel {
    private final Fragment fragment;

    PictureSelectionModel(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This setter and every other one in this stub ignore the value and return this, so options
     * such as selection count, crop and compression have no effect; in PictureSelector each setter
     * stores its option in the selection config.
     */
    public PictureSelectionModel selectionMode(int value) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int value) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int value) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int value) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int value) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean value) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean value) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean value) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean value) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean value) {
        return this;
    }

    public PictureSelectionModel compress(boolean value) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean value) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean value) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean value) {
        return this;
    }

    public PictureSelectionModel isGif(boolean value) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean value) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean value) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean value) {
        return this;
    }

    public PictureSelectionModel imageFormat(String value) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String value) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float value) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    /** Opens the gallery; the fragment gets the picked image in onActivityResult. */
    public void forResult(int requestCode) {
        PictureSelector.appContext = fragment.requireContext().getApplicationContext();
        // This stub opens the system ACTION_PICK gallery for one image instead of
        // PictureSelector's own picker activity.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }
}
