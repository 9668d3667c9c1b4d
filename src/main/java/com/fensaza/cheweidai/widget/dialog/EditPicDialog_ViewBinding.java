/*
 * Binds EditPicDialog's four view fields, including the two public upload texts, by id from the
 * given root, and nulls them on unbind. The target reference marks whether the binding is still
 * live.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class EditPicDialog_ViewBinding implements Unbinder {
    private EditPicDialog target;

    @UiThread
    public EditPicDialog_ViewBinding(EditPicDialog target) {
        // Defaults to the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPicDialog_ViewBinding(EditPicDialog target, View source) {
        this.target = target;

        target.mLlSample = Utils.findRequiredViewAsType(source, R.id.ll_select_pic_sample, "field 'mLlSample'", LinearLayout.class);
        target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
        target.mTvUploadPhotos = Utils.findRequiredViewAsType(source, R.id.tv_upload_photos, "field 'mTvUploadPhotos'", TextView.class);
        target.mTvUploadAlbum = Utils.findRequiredViewAsType(source, R.id.tv_upload_album, "field 'mTvUploadAlbum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPicDialog target = this.target;
        // A second unbind throws, because the first one nulled target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code outside the class that reads mTvUploadPhotos or mTvUploadAlbum gets
        // null.
        target.mLlSample = null;
        target.mTvClose = null;
        target.mTvUploadPhotos = null;
        target.mTvUploadAlbum = null;
    }
}
