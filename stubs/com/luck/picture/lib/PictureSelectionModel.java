// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.PictureSelectionModel): the chain of
// shrunk setters the app calls (one letter per setter, in declaration order per parameter type).
// The stand-in keeps no settings: f(int) (forResult) opens the system gallery for one image.
package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

public final class PictureSelectionModel {
    private final Fragment fragment;

    PictureSelectionModel(Fragment fragment) {
        this.fragment = fragment;
    }

    /** selectionMode. */
    public PictureSelectionModel a(int value) {
        return this;
    }

    /** maxSelectNum. */
    public PictureSelectionModel b(int value) {
        return this;
    }

    /** minSelectNum. */
    public PictureSelectionModel c(int value) {
        return this;
    }

    /** imageSpanCount. */
    public PictureSelectionModel d(int value) {
        return this;
    }

    /** minimumCompressSize. */
    public PictureSelectionModel e(int value) {
        return this;
    }

    /** enableCrop. */
    public PictureSelectionModel a(boolean value) {
        return this;
    }

    /** freeStyleCropEnabled. */
    public PictureSelectionModel b(boolean value) {
        return this;
    }

    /** scaleEnabled. */
    public PictureSelectionModel c(boolean value) {
        return this;
    }

    /** rotateEnabled. */
    public PictureSelectionModel d(boolean value) {
        return this;
    }

    /** circleDimmedLayer. */
    public PictureSelectionModel e(boolean value) {
        return this;
    }

    /** showCropFrame. */
    public PictureSelectionModel f(boolean value) {
        return this;
    }

    /** showCropGrid. */
    public PictureSelectionModel g(boolean value) {
        return this;
    }

    /** hideBottomControls. */
    public PictureSelectionModel h(boolean value) {
        return this;
    }

    /** compress. */
    public PictureSelectionModel i(boolean value) {
        return this;
    }

    /** synOrAsy. */
    public PictureSelectionModel j(boolean value) {
        return this;
    }

    /** isZoomAnim. */
    public PictureSelectionModel k(boolean value) {
        return this;
    }

    /** isCamera. */
    public PictureSelectionModel l(boolean value) {
        return this;
    }

    /** isGif. */
    public PictureSelectionModel m(boolean value) {
        return this;
    }

    /** previewImage. */
    public PictureSelectionModel n(boolean value) {
        return this;
    }

    /** openClickSound. */
    public PictureSelectionModel o(boolean value) {
        return this;
    }

    /** isDragFrame. */
    public PictureSelectionModel p(boolean value) {
        return this;
    }

    /** imageFormat. */
    public PictureSelectionModel a(String value) {
        return this;
    }

    /** setOutputCameraPath. */
    public PictureSelectionModel b(String value) {
        return this;
    }

    /** sizeMultiplier. */
    public PictureSelectionModel a(float value) {
        return this;
    }

    /** withAspectRatio. */
    public PictureSelectionModel a(int x, int y) {
        return this;
    }

    /** forResult(requestCode): opens the gallery; the fragment gets the picked image in onActivityResult. */
    public void f(int requestCode) {
        PictureSelector.appContext = fragment.requireContext().getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }
}
