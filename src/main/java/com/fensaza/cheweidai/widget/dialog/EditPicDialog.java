/*
 * Bottom-anchored picture dialog. initView hands mLlSample to the base class's open animation and
 * sets bottom gravity, the close text dismisses the dialog, and the two upload texts are public so
 * other classes can reach them.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.widget.dialog.BaseDialog;
import com.fensaza.cheweidai.R;

public class EditPicDialog extends BaseDialog {

    @BindView(R.id.ll_select_pic_sample)
    LinearLayout mLlSample;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    /**
     * Public so that callers can set their own click handling; a later setOnClickListener replaces
     * the one installed in initView.
     */
    @BindView(R.id.tv_upload_photos)
    public TextView mTvUploadPhotos;
    @BindView(R.id.tv_upload_album)
    public TextView mTvUploadAlbum;
    public EditPicDialog(@NonNull Context context) {
        super(context, R.layout.dialog_edit_pic);
    }

    @Override
    protected void initView() {
        setAnimationView(mLlSample);
        setOpenAnimation(true)
                .setGravity(Gravity.BOTTOM);

        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvUploadPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
